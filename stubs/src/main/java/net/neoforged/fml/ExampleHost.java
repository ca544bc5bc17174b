// Example host for the stand-in (not NeoForge's code): does NeoForge's part of loading the mod, then runs a server with one player.
package net.neoforged.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ExampleHost {
    public static final String MOD_CLASS = "com.melrarix.Melrarix";
    private static IEventBus modBus;

    static {
        // The event bus logs through Log4j, whose plain console logger is enough here.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
    }

    /** Once a run: builds the mod bus, constructs the @Mod class and posts the registration and client-setup events. */
    public static synchronized IEventBus loadMod() throws ReflectiveOperationException {
        if (modBus != null) return modBus;
        // Forces the client side whatever the real environment, whereas NeoForge detects the side
        // at launch.
        FMLEnvironment.dist = Dist.CLIENT;
        new Minecraft();
        modBus = BusBuilder.builder().build();
        Class<?> modClass = Class.forName(MOD_CLASS);
        String modId = modClass.getAnnotation(Mod.class).value();
        // Only a public (IEventBus, ModContainer) constructor is found, else NoSuchMethodException
        // is thrown, whereas NeoForge also accepts other combinations of these with Dist.
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, new ModContainer(modId));
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) modBus.post(new RegisterEvent(registry));
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterMenuScreensEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        // NeoForge would also post FMLCommonSetupEvent and FMLClientSetupEvent, but neither is
        // posted here, so their listeners never run.
        return modBus;
    }

    /** A new server with an overworld and one logged-in player, who is also the client's player. */
    public static ServerPlayer startServer(Map<String, CompoundTag> savedData) {
        MinecraftServer server = new MinecraftServer(savedData);
        ServerPlayer player = new ServerPlayer(server, server.overworld(), new GameProfile(UUID.randomUUID(), "Dev"));
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.player = player;
        minecraft.level = new ClientLevel();
        minecraft.setScreen(null);
        server.getPlayerList().placeNewPlayer(player);
        return player;
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        IEventBus bus = loadMod();
        ServerPlayer player = startServer(new HashMap<>());
        player.server.overworld().tick(() -> true);
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            System.out.println(registry.key().location().getPath() + ": " + registry.keySet().stream().filter(id -> !id.namespace().equals("minecraft")).toList());
        }
        System.out.println("payloads to client: " + PayloadRegistrar.TO_CLIENT.keySet() + ", to server: " + PayloadRegistrar.TO_SERVER.keySet());
        System.out.println("menu screens: " + MenuScreens.SCREENS.size() + ", block entity renderers: " + BlockEntityRenderers.PROVIDERS.size());
        BuildCreativeModeTabContentsEvent tab = bus.post(new BuildCreativeModeTabContentsEvent(CreativeModeTabs.INGREDIENTS));
        System.out.println("creative tab " + CreativeModeTabs.INGREDIENTS.location() + ": " + tab.getParentEntries().size() + " items");
        System.out.println(player.getGameProfile().getName() + " logged in; game time " + player.level().getGameTime());
    }
}
