package com.melrarix.network;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The global x and t, sent by the server whenever either changes and to each player who logs in.
 */
public record GlobalVariablesPayload(double x, double t) implements CustomPacketPayload {
    public static final Type<GlobalVariablesPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("melrarix", "global_variables"));
    public static final StreamCodec<ByteBuf, GlobalVariablesPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.DOUBLE, GlobalVariablesPayload::x,
            ByteBufCodecs.DOUBLE, GlobalVariablesPayload::t,
            GlobalVariablesPayload::new);

    /** The client's copy: the last values received. */
    public static double clientX, clientT;

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(GlobalVariablesPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            clientX = payload.x();
            clientT = payload.t();
        });
    }
}
