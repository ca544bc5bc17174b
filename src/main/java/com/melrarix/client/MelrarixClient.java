/*
 * Hooks client registration into the mod event bus. Every menu type gets MathBlockScreen, the
 * number display block entity gets NumberDisplayRenderer, and openCalculator shows the creative
 * calculator screen. register must be called while the mod is being constructed, so that both
 * listeners are in place before their events fire.
 */
package com.melrarix.client;

import com.melrarix.block.entity.ModBlockEntities;
import com.melrarix.menu.ModMenuTypes;
import com.melrarix.screen.CreativeCalculatorScreen;
import com.melrarix.screen.MathBlockScreen;

import net.minecraft.client.Minecraft;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * Client-only registrations and screens; nothing outside the client calls into this class.
 */
public class MelrarixClient {

    public static void register(IEventBus modEventBus) {
        modEventBus.addListener(MelrarixClient::registerScreens);
        modEventBus.addListener(MelrarixClient::registerRenderers);
    }

    private static void registerScreens(RegisterMenuScreensEvent event) {
        // Every entry in MENUS is bound to the same screen class, so a new menu type needs no
        // change here.
        ModMenuTypes.MENUS.getEntries().forEach(type -> event.register(type.get(), MathBlockScreen::new));
    }

    private static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(ModBlockEntities.NUMBER_DISPLAY_BE.get(), NumberDisplayRenderer::new);
    }

    public static void openCalculator() {
        // Replaces whatever screen is currently open with a fresh calculator screen.
        Minecraft.getInstance().setScreen(new CreativeCalculatorScreen());
    }
}
