/*
 * Per-thread stacks hold the state of the shot that is currently running. push stores a bow stack,
 * a power and a no-spread flag together, and pop removes all three, so the two calls must pair.
 * Fans use their own pushFan and popFan, and free ammo is a nesting counter. Readers use the top
 * entry or a default: the empty stack, power 1, or a null fan.
 */
package org.syrora.archery_addition.util;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/**
 * 射击作用域的线程局部栈（入栈/出栈）。
 * 每项数据取最近一次嵌套射击的栈顶：弓物品栈、力度、不扩散标记、扇形速度，
 * 以及免弹药计数。
 */
public class ShootContext {

	private static final ThreadLocal<Deque<ItemStack>> BOW_STACKS = ThreadLocal.withInitial(ArrayDeque::new);
	private static final ThreadLocal<Deque<Float>> POWERS = ThreadLocal.withInitial(ArrayDeque::new);
	private static final ThreadLocal<Deque<Fan>> FANS = ThreadLocal.withInitial(ArrayDeque::new);
	/**
	 * 不扩散标记，与 POWERS/BOW_STACKS 一同入栈。
	 */
	private static final ThreadLocal<Deque<Boolean>> NO_SPREADS = ThreadLocal.withInitial(ArrayDeque::new);
	/**
	 * 非零时本次射击不消耗弹药；使用计数而非布尔，以支持嵌套。
	 */
	private static final ThreadLocal<Integer> FREE_AMMO = ThreadLocal.withInitial(() -> 0);

	public static void push(ItemStack stack, float power, boolean noSpread) {
		BOW_STACKS.get().push(stack);
		POWERS.get().push(power);
		NO_SPREADS.get().push(noSpread);
	}

	public static void pop() {
		pop(BOW_STACKS);
		pop(POWERS);
		pop(NO_SPREADS);
	}

	/** 扇形子箭的飞行速度。 */
	public record Fan(Vec3 velocity) {
	}

	public static void pushFan(Vec3 velocity) {
		FANS.get().push(new Fan(velocity));
	}

	public static void popFan() {
		pop(FANS);
	}

	/** 当前扇形，不在扇形发射中时为 null。 */
	public static Fan fan() {
		Deque<Fan> d = FANS.get();
		return d.isEmpty() ? null : d.peek();
	}

	/** 本次射击所用的弓，不在射击中时返回空物品栈。 */
	public static ItemStack bowStack() {
		Deque<ItemStack> d = BOW_STACKS.get();
		return d.isEmpty() ? ItemStack.f_41583_ : d.peek();
	}

	/** 本次射击的力度（无射击时返回 1）。 */
	public static float power() {
		Deque<Float> d = POWERS.get();
		return d.isEmpty() ? 1F : d.peek();
	}

	/**
	 * 任一栈帧标记为不扩散即返回 true。
	 */
	public static boolean noSpread() {
		// Unlike the other readers, this checks every frame, so an outer no-spread shot also
		// covers nested shots.
		return NO_SPREADS.get().contains(Boolean.TRUE);
	}

	public static boolean freeAmmo() {
		return FREE_AMMO.get() > 0;
	}

	/** 免弹药计数加一。 */
	public static void pushFreeAmmo() {
		FREE_AMMO.set(FREE_AMMO.get() + 1);
	}

	public static void popFreeAmmo() {
		// The clamp keeps an unmatched pop from taking the count below zero.
		FREE_AMMO.set(Math.max(0, FREE_AMMO.get() - 1));
	}

	private static <T> void pop(ThreadLocal<Deque<T>> stack) {
		Deque<T> d = stack.get();
		// Popping an empty stack does nothing, so an unbalanced pop never throws.
		if (!d.isEmpty()) d.pop();
	}

	private ShootContext() {
	}
}
