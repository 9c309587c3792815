// Stand-in for Minecraft's ClientLevel (class_638): game time that the client advances, and the sounds played.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 implements class_1936 {
    private final class_5455 registryAccess = new class_5455();
    private final class_7699 features = new class_7699();
    public long gameTime;
    public final List<class_3414> sounds = new ArrayList<>();

    @Override
    public class_5455 method_30349() {
        return registryAccess;
    }

    @Override
    public class_7699 method_45162() {
        return features;
    }

    public long method_75260() {
        return gameTime;
    }

    public void method_55116(class_1297 entity, class_3414 sound, class_3419 source, float volume, float pitch) {
        // Only records the sound; entity, source, volume and pitch are ignored.
        sounds.add(sound);
    }
}
