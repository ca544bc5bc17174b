// Stand-in for NeoForge 21.1 (not its code): posted when a server is about to load its world.
package net.neoforged.neoforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.neoforged.bus.api.Event;

public class ServerAboutToStartEvent extends Event {
    public ServerAboutToStartEvent(MinecraftServer server) {}
}
