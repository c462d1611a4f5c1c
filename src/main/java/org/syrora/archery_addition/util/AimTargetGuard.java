/*
 * Keeps one static, unsynchronized nesting depth shared by every caller; push and pop must pair,
 * and an extra pop leaves the depth at zero.
 */
package org.syrora.archery_addition.util;

/**
 * 防递归计数闸门：嵌套深度大于 0 时视为激活。
 */
public class AimTargetGuard {

	/** 当前嵌套深度。 */
	private static int depth = 0;

	/** 进入：深度加一。 */
	public static void push() {
		depth++;
	}

	/** 退出：深度减一（不低于 0）。 */
	public static void pop() {
		if (depth > 0) depth--;
	}

	/** true：当前正处于闸门作用期间。 */
	public static boolean active() {
		return depth > 0;
	}

	private AimTargetGuard() {
	}
}
