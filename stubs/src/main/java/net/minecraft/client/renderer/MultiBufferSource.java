// Stand-in for Minecraft's MultiBufferSource: hands out a vertex buffer per render type; BufferSource keeps the vertices and prints one [quad] line a draw (plain host, not the game's code).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraftforge.fml.ModLoader;
import org.joml.Vector3f;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, Recorder> buffers = new LinkedHashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            return buffers.computeIfAbsent(renderType, t -> new Recorder());
        }

        public List<Vertex> vertices(RenderType renderType) {
            Recorder recorder = buffers.get(renderType);
            return recorder == null ? List.of() : List.copyOf(recorder.vertices);
        }

        /**
         * Only prints one line per render type that has vertices, and keeps the vertices;
         * Minecraft's BufferSource draws each batch and clears it.
         */
        public void endBatch() {
            for (Map.Entry<RenderType, Recorder> entry : buffers.entrySet()) {
                List<Vertex> vertices = entry.getValue().vertices;
                if (vertices.isEmpty()) continue;
                StringBuilder line = new StringBuilder("[quad] ");
                line.append(entry.getKey().texture()).append(ModLoader.presence("texture", entry.getKey().texture()));
                line.append(' ').append(vertices.size()).append(" vertices");
                if (vertices.stream().anyMatch(v -> v.alpha() < 255)) {
                    line.append(" alpha ").append(vertices.get(0).alpha());
                }
                System.out.println(line);
            }
        }

        public record Vertex(Vector3f position, int red, int green, int blue, int alpha, float u, float v) {
        }

        private static final class Recorder implements VertexConsumer {
            private final List<Vertex> vertices = new ArrayList<>();
            private Vector3f position;
            private int r = 255, g = 255, b = 255, a = 255;
            private float u, v;

            @Override
            public VertexConsumer vertex(double x, double y, double z) {
                position = new Vector3f((float) x, (float) y, (float) z);
                return this;
            }

            @Override
            public VertexConsumer m_6122_(int r, int g, int b, int a) {
                this.r = r;
                this.g = g;
                this.b = b;
                this.a = a;
                return this;
            }

            @Override
            public VertexConsumer m_7421_(float u, float v) {
                this.u = u;
                this.v = v;
                return this;
            }

            /**
             * Overlay, light and normal are ignored in this stub, where Minecraft's vertex buffers
             * write them into each vertex.
             */
            @Override
            public VertexConsumer m_7122_(int u, int v) {
                return this;
            }

            @Override
            public VertexConsumer m_85969_(int packedLight) {
                return this;
            }

            @Override
            public VertexConsumer m_5601_(float x, float y, float z) {
                return this;
            }

            @Override
            public void m_5752_() {
                vertices.add(new Vertex(position, r, g, b, a, u, v));
                position = null;
                r = g = b = a = 255;
                u = v = 0;
            }
        }
    }
}
