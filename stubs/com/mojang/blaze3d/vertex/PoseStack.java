// Stand-in for Mojang's PoseStack: a stack of JOML matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    /**
     * Keeps only a pose matrix per level, while Minecraft's PoseStack pairs each pose with a
     * normal matrix that rotations and scales also update.
     */
    private final Deque<Matrix4f> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Matrix4f());
    }

    /** pushPose */
    public void m_85836_() {
        poses.push(new Matrix4f(poses.peek()));
    }

    /** popPose */
    public void m_85849_() {
        poses.pop();
    }

    /** translate */
    public void m_252880_(float x, float y, float z) {
        poses.peek().translate(x, y, z);
    }

    /** mulPose */
    public void m_252781_(Quaternionf rotation) {
        poses.peek().rotate(rotation);
    }

    /** scale */
    public void m_85841_(float x, float y, float z) {
        poses.peek().scale(x, y, z);
    }

    public Matrix4f last() {
        return poses.peek();
    }

    public int depth() {
        return poses.size();
    }
}
