/*
 * Renders a DoorStalkerMob in one of two ways chosen by getState(). State 0 draws a PlayerModel
 * textured by m_5478_, and any other state draws a flat 0.9 by 1.8 quad with mimicer.png. m_5478_
 * looks up the target UUID through the m_91403_() connection. It falls back to the steve texture
 * when there is no UUID, no connection or no PlayerInfo. m_7392_ pushes one stack level, runs
 * either branch and pops once, then calls the base renderer.
 */
package com.example.examplemod.entity.renderer;

import com.example.examplemod.entity.DoorStalkerMob;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public class DoorStalkerRenderer extends EntityRenderer<DoorStalkerMob> {

    private static final ResourceLocation PNG_TEXTURE = ResourceLocation.fromNamespaceAndPath("donotharethem", "textures/entity/doormimic/mimicer.png");

    /**
     * Built once in the constructor from the ModelLayers.f_171162_ layer, then shared by every
     * entity this renderer draws, so its state is overwritten on each render.
     */
    private final PlayerModel<DoorStalkerMob> playerModel;

    public DoorStalkerRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.playerModel = new PlayerModel<>(ctx.m_174023_(ModelLayers.f_171162_), false);
    }

    @Override
    public ResourceLocation m_5478_(DoorStalkerMob entity) {
        if (entity.getState() == 0) {
            // getTargetPlayerUUID() returns an Optional, so an absent target skips the lookup and
            // falls through to the default texture.
            if (entity.getTargetPlayerUUID().isPresent()) {
                UUID targetUUID = entity.getTargetPlayerUUID().get();
                // m_91403_() is checked before it is dereferenced; when it is null, info stays
                // null and the steve fallback is returned.
                PlayerInfo info = Minecraft.m_91087_().m_91403_() != null ? Minecraft.m_91087_().m_91403_().m_104949_(targetUUID) : null;
                if (info != null) {
                    // Uses the texture from the target's PlayerInfo through m_105337_(), so the
                    // model follows that player while the PlayerInfo can be found.
                    return info.m_105337_();
                }
            }
            // Reached in state 0 whenever a lookup step yields nothing; this builds a new
            // ResourceLocation on each call.
            return ResourceLocation.fromNamespaceAndPath("minecraft", "textures/entity/steve.png");
        } else {
            // Every non-zero state uses the quad texture, matching the else branch of m_7392_.
            return PNG_TEXTURE;
        }
    }

    @Override
    public void m_7392_(DoorStalkerMob entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();

        if (entity.getState() == 0) {
            // The model turns with the entity's yaw, as the game's living-entity renderers do.
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - entityYaw));
            // Negating x and y flips the model. The -1.5 translation that follows works in the
            // flipped frame, so it lifts the model origin 1.5 up relative to the rotated frame.
            poseStack.m_85841_(-1.0f, -1.0f, 1.0f);
            poseStack.m_85837_(0, -1.5, 0);

            // Reset on each render because the one playerModel is shared, so a value left by
            // another caller cannot carry over.
            playerModel.f_102610_ = false;
            // All five float arguments are zero, so whatever m_6973_ sets can depend only on the
            // entity passed.
            playerModel.m_6973_(entity, 0f, 0f, 0f, 0f, 0f);

            ResourceLocation texture = m_5478_(entity);
            VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110458_(texture));

            // Colour and alpha arguments are all 1.0, so the texture's colours are used unchanged.
            playerModel.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

        } else {

            // Raises the pivot 0.9, half of the quad's 1.8 height. The quad is centred on its
            // pivot, so unrotated it reaches from the entity origin up to 1.8.
            poseStack.m_85837_(0, 0.9, 0);

            poseStack.m_252781_(this.f_114476_.m_253208_());
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));

            PoseStack.Pose last = poseStack.m_85850_();
            Matrix4f pose = last.m_252922_();
            VertexConsumer consumer = buffer.m_6299_(RenderType.m_110458_(PNG_TEXTURE));

            // Half-extents of 0.45 and 0.9 give a 0.9 by 1.8 quad centred on the raised pivot.
            float halfWidth = 0.45f;
            float halfHeight = 0.9f;

            // These vertices pass (0,1,0) to m_5601_ with no matrix, where the other quads send
            // their normal through the pose's normal matrix, so this value ignores the rotations
            // above.
            consumer.m_252986_(pose, -halfWidth, -halfHeight, 0.0F)
                    .m_6122_(255, 255, 255, 255)
                    .m_7421_(0.0F, 1.0F)
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_85969_(packedLight)
                    .m_5601_(0.0F, 1.0F, 0.0F)
                    .m_5752_();
            consumer.m_252986_(pose, halfWidth, -halfHeight, 0.0F)
                    .m_6122_(255, 255, 255, 255)
                    .m_7421_(1.0F, 1.0F)
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_85969_(packedLight)
                    .m_5601_(0.0F, 1.0F, 0.0F)
                    .m_5752_();
            consumer.m_252986_(pose, halfWidth, halfHeight, 0.0F)
                    .m_6122_(255, 255, 255, 255)
                    .m_7421_(1.0F, 0.0F)
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_85969_(packedLight)
                    .m_5601_(0.0F, 1.0F, 0.0F)
                    .m_5752_();
            consumer.m_252986_(pose, -halfWidth, halfHeight, 0.0F)
                    .m_6122_(255, 255, 255, 255)
                    .m_7421_(0.0F, 0.0F)
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_85969_(packedLight)
                    .m_5601_(0.0F, 1.0F, 0.0F)
                    .m_5752_();
        }

        // One pop serves both branches, which restores the stack before super.m_7392_ runs.
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
