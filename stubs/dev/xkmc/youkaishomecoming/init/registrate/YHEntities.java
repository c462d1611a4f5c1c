// Replacement for Youkai's Homecoming's YHEntities: the danmaku entity type.
package dev.xkmc.youkaishomecoming.init.registrate;

import com.tterrag.registrate.util.entry.RegistryEntry;

import dev.xkmc.youkaishomecoming.content.entity.danmaku.ItemDanmakuEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class YHEntities {
    public static final RegistryEntry<EntityType<ItemDanmakuEntity>> ITEM_DANMAKU = new RegistryEntry<>(ResourceLocation.parse("youkaishomecoming:item_danmaku"),
            EntityType.Builder.<ItemDanmakuEntity>m_20704_(ItemDanmakuEntity::new, MobCategory.MISC).m_20699_(0.4f, 0.4f).m_20712_("youkaishomecoming:item_danmaku"));
}
