package org.syrora.archery_addition.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.server.MinecraftServer;

/**
 * 延迟触发管理器
 */
public class TickScheduler {

	// Weak keys let a stopped server be collected once nothing else holds it.
	private static final Map<MinecraftServer, List<ScheduledTask>> SERVER_TASKS = Collections.synchronizedMap(new WeakHashMap<>());
	private static final Set<MinecraftServer> REGISTERED_SERVERS = Collections.newSetFromMap(Collections.synchronizedMap(new WeakHashMap<>()));

	/**
	 * 基于特定服务器安排延迟任务
	 *
	 * @param server     目标
	 * @param task       执行的任务
	 * @param delayTicks 延迟时间
	 */
	public static void scheduleTask(MinecraftServer server, Runnable task, int delayTicks) {
		// CopyOnWriteArrayList lets tasks be scheduled, even from a running task, while the tick
		// loop iterates.
		SERVER_TASKS.computeIfAbsent(server, k -> new CopyOnWriteArrayList<>())
				.add(new ScheduledTask(task, delayTicks));

		// 确保该服务器已注册事件监听器
		registerTickListener(server);
	}

	/**
	 * 为特定服务器注册 Tick监听器
	 */
	private static void registerTickListener(MinecraftServer server) {
		// add returns false for a known server, so each server gets one listener.
		if (REGISTERED_SERVERS.add(server)) {
			server.m_129946_(() -> {
				List<ScheduledTask> tasks = SERVER_TASKS.get(server);
				if (tasks == null || tasks.isEmpty()) {
					return;
				}

				List<ScheduledTask> tasksToRemove = new ArrayList<>();

				for (ScheduledTask task : tasks) {
					if (task.tick()) {
						tasksToRemove.add(task);
					}
				}

				if (!tasksToRemove.isEmpty()) {
					// Finished tasks are removed after the loop rather than during iteration.
					tasks.removeAll(tasksToRemove);
				}
			});
		}
	}

	/**
	 * 调度任务内部类
	 */
	private static class ScheduledTask {

		private final Runnable task;
		private int remainingTicks;

		public ScheduledTask(Runnable task, int delayTicks) {
			this.task = task;
			this.remainingTicks = delayTicks;
		}

		/**
		 * 更新任务状态
		 *
		 * @return 是否任务完成
		 */
		public boolean tick() {
			// Decremented before the check, so delays of 1, 0 or below all run on the first tick.
			remainingTicks--;
			if (remainingTicks <= 0) {
				task.run();
				return true;
			}
			return false;
		}
	}
}
