package com.melrarix;

import com.melrarix.block.ModBlocks;
import com.melrarix.block.entity.DefinitionComputerBlockEntity;
import com.melrarix.block.entity.ModBlockEntities;
import com.melrarix.client.MelrarixClient;
import com.melrarix.item.ModItems;
import com.melrarix.menu.ModMenuTypes;
import com.melrarix.network.CalculatorResultPayload;
import com.melrarix.network.GlobalVariablesPayload;
import com.melrarix.recipe.ModRecipes;
import com.melrarix.world.GlobalVariables;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Entry point: registers the mod's content and payloads on the mod event bus and, on the client,
 * its screens and renderer.
 */
@Mod("melrarix")
public class Melrarix {

    public Melrarix(IEventBus modEventBus, ModContainer modContainer) {
        // Blocks first: the block items and block entity types read them.
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModMenuTypes.register(modEventBus);
        ModRecipes.register(modEventBus);

        modEventBus.addListener(this::registerPayloads);
        modEventBus.addListener(this::addCreative);
        NeoForge.EVENT_BUS.addListener(this::onPlayerLoggedIn);
        NeoForge.EVENT_BUS.addListener(this::onServerAboutToStart);

        // The client class is only loaded on the client.
        if (FMLEnvironment.dist.isClient()) MelrarixClient.register(modEventBus);
    }

    private void registerPayloads(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToClient(GlobalVariablesPayload.TYPE, GlobalVariablesPayload.STREAM_CODEC, GlobalVariablesPayload::handle);
        registrar.playToServer(CalculatorResultPayload.TYPE, CalculatorResultPayload.STREAM_CODEC, CalculatorResultPayload::handle);
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.INGREDIENTS) ModItems.ITEMS.getEntries().forEach(item -> event.accept(item.get()));
    }

    // A player joining gets the current x and t; later changes reach everyone through GlobalVariables.
    private void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) GlobalVariables.get(player.level()).syncToPlayer(player);
    }

    // Definitions belong to one world, so a server starting, maybe on another world, begins with none.
    private void onServerAboutToStart(ServerAboutToStartEvent event) {
        DefinitionComputerBlockEntity.globalDefinitions.clear();
        DefinitionComputerBlockEntity.globalDefiners.clear();
    }
}
