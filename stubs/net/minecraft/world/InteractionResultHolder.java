// Stand-in for Minecraft's InteractionResultHolder.
package net.minecraft.world;

/**
 * Only a success flag, not Minecraft's InteractionResult.
 */
public record InteractionResultHolder<T>(boolean success, T object) {

    /** consume */
    public static <T> InteractionResultHolder<T> m_19096_(T object) {
        return new InteractionResultHolder<>(true, object);
    }

    /** fail */
    public static <T> InteractionResultHolder<T> m_19100_(T object) {
        return new InteractionResultHolder<>(false, object);
    }
}
