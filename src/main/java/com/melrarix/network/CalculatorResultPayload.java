package com.melrarix.network;

import com.melrarix.item.custom.FunctionChipItem;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * A value the Creative Calculator computed; the server gives the sender its number item.
 */
public record CalculatorResultPayload(double value) implements CustomPacketPayload {
    public static final Type<CalculatorResultPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("melrarix", "calculator_result"));
    public static final StreamCodec<ByteBuf, CalculatorResultPayload> STREAM_CODEC =
            StreamCodec.composite(ByteBufCodecs.DOUBLE, CalculatorResultPayload::value, CalculatorResultPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    // The item goes to the inventory, or drops at the player's feet when it is full.
    public static void handle(CalculatorResultPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            Player player = context.player();
            ItemStack result = FunctionChipItem.createItemFromValue(payload.value());
            if (!player.getInventory().add(result)) player.drop(result, false);
        });
    }
}
