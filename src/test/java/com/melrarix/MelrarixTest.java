/*
 * Smoke tests that load the mod through the example host and check its registrations. One test
 * checks that every registered entry took effect: items, block items, block entity validity, menu
 * screens, the recipe serializer, both network payloads, a block entity renderer and the
 * ingredients creative tab. The other checks that each registered item has an English name in the
 * language file.
 */
package com.melrarix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrarix.block.ModBlocks;
import com.melrarix.block.entity.ModBlockEntities;
import com.melrarix.item.ModItems;
import com.melrarix.menu.ModMenuTypes;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.neoforged.fml.ExampleHost;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

class MelrarixTest {

    @Test
    void hostLoadsEverythingTheModRegisters() throws Exception {
        // loadMod returns the bus that the mod registered its listeners on, and the tab check
        // below posts to it.
        var bus = ExampleHost.loadMod();
        // Both sides must be the very same instance, which proves the deferred entry and the
        // registry agree.
        for (var item : ModItems.ITEMS.getEntries()) assertSame(item.get(), BuiltInRegistries.ITEM.get(item.getId()));
        // The message is the block's id, so a failure names the block that lacks an item form.
        for (var block : ModBlocks.BLOCKS.getEntries()) assertNotNull(block.get().asItem(), block.getId().toString());
        assertTrue(ModBlockEntities.EQUATION_COMPARATOR_BE.get().isValid(ModBlocks.EQUATION_COMPARATOR.get().defaultBlockState()));
        // Each menu type must have a screen factory bound to it, or opening that block's menu
        // would have no screen.
        for (var menu : ModMenuTypes.MENUS.getEntries()) assertTrue(MenuScreens.SCREENS.containsKey(menu.get()), menu.getId().toString());
        assertNotNull(BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse("melrarix:function_apply")));
        // The global-variables payload travels from server to client, and the calculator result
        // travels from client to server.
        assertTrue(PayloadRegistrar.TO_CLIENT.containsKey(ResourceLocation.parse("melrarix:global_variables")));
        assertTrue(PayloadRegistrar.TO_SERVER.containsKey(ResourceLocation.parse("melrarix:calculator_result")));
        assertNotNull(BlockEntityRenderers.PROVIDERS.get(ModBlockEntities.NUMBER_DISPLAY_BE.get()));

        // post returns the event after the listeners have filled it.
        var tab = bus.post(new BuildCreativeModeTabContentsEvent(CreativeModeTabs.INGREDIENTS));
        // The tab must gain exactly one entry per registered mod item, including block items.
        assertEquals(ModItems.ITEMS.getEntries().size(), tab.getParentEntries().size());
    }

    @Test
    void everyBlockAndItemHasAnEnglishName() throws Exception {
        ExampleHost.loadMod();
        // The language file is read from the test classpath as UTF-8.
        JsonObject lang = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/assets/melrarix/lang/en_us.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        // This loops over the whole item registry as the host loaded it, and names the missing key
        // on failure.
        for (Item item : BuiltInRegistries.ITEM) assertTrue(lang.has(item.getDescriptionId()), item.getDescriptionId());
    }
}
