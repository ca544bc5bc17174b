// Stand-in for Minecraft 1.21.1 (not the game's code): a player, with inventory, hands, messages and open menu.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * displayClientMessage only appends to messages and ignores actionBar, where Minecraft shows the
 * text to the player. drop spawns the item with no motion, pickup delay or thrower, unlike
 * Minecraft's thrown items.
 */
public abstract class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    /** What displayClientMessage showed this player, oldest first. */
    public final List<Component> messages = new ArrayList<>();
    public AbstractContainerMenu containerMenu;
    private int containerCounter;

    protected Player(Level level, GameProfile gameProfile) {
        super(level);
        this.gameProfile = gameProfile;
        setUUID(gameProfile.getId());
    }

    public GameProfile getGameProfile() { return gameProfile; }

    public Inventory getInventory() { return inventory; }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.getItem(Inventory.SLOT_OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        inventory.setItem(hand == InteractionHand.MAIN_HAND ? inventory.selected : Inventory.SLOT_OFFHAND, stack);
    }

    public void displayClientMessage(Component message, boolean actionBar) { messages.add(message); }

    @Nullable
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        if (stack.isEmpty()) return null;
        ItemEntity entity = new ItemEntity(level(), getX(), getY() + 1.3, getZ(), stack);
        level().addFreshEntity(entity);
        return entity;
    }

    /** Opens the menu on the server, then on this one-player stand-in's client its registered screen. */
    public OptionalInt openMenu(@Nullable MenuProvider provider) {
        // Any Player opens the menu here, while Minecraft's base Player returns empty and only the
        // server-side player opens menus.
        if (provider == null) return OptionalInt.empty();
        int id = ++containerCounter;
        containerMenu = provider.createMenu(id, inventory, this);
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft != null) MenuScreens.create(containerMenu.getType(), minecraft, id, provider.getDisplayName());
        return OptionalInt.of(id);
    }
}
