// Stand-in for the loaders' mixin bootstrap (Fabric's Knot, NeoForge's launcher): a java agent that applies the mods' mixin configs.
package sorter.agent;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public class MixinAgent {
    /**
     * This is a regex, not a TOML parser: a config is found only when it is the first key after
     * its [[mixins]] header, with only whitespace between them.
     */
    private static final Pattern NEOFORGE_MIXIN = Pattern.compile("\\[\\[mixins]]\\s*config\\s*=\\s*\"([^\"]+)\"");

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        System.setProperty("mixin.service", AgentService.class.getName());
        MixinBootstrap.init();
        ClassLoader loader = ClassLoader.getSystemClassLoader();
        // The mixin configs are named by each mod's metadata, as the loaders read them.
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            var meta = JsonParser.parseString(read(url)).getAsJsonObject();
            if (meta.has("mixins")) {
                for (JsonElement entry : meta.getAsJsonArray("mixins")) {
                    Mixins.addConfiguration(entry.isJsonObject() ? entry.getAsJsonObject().get("config").getAsString() : entry.getAsString());
                }
            }
        }
        for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            Matcher matcher = NEOFORGE_MIXIN.matcher(read(url));
            while (matcher.find()) {
                Mixins.addConfiguration(matcher.group(1));
            }
        }
        // The side is fixed to CLIENT, whereas the loaders set it from the distribution they
        // launch.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader classLoader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (redefined != null || name == null || !(name.startsWith("net/minecraft/") || name.startsWith("dev/telsano/"))) {
                    return null;
                }
                try {
                    String className = name.replace('/', '.');
                    return AgentService.transformer.transformClassBytes(className, className, bytes);
                } catch (Throwable e) {
                    // The JVM drops a transformer's exception silently, so it is printed here.
                    e.printStackTrace();
                    throw e;
                }
            }
        });
    }

    private static String read(URL url) throws IOException {
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
