// Stand-in for the game client: loads the mods named by fabric.mod.json as Fabric Loader does, joins a world, then plays a session file of player actions.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientWorldEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_465;
import net.minecraft.class_638;
import net.minecraft.class_7157;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class Main {
    public final class_310 client = new class_310();
    private final class_1661 inventory;
    private final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();

    public Main(Path gameDir) throws Exception {
        FabricLoader.gameDir = gameDir;
        client.field_1724 = new class_746();
        inventory = new class_1661(client.field_1724);
        // Only client entrypoints are run; Fabric Loader also runs main entrypoints first and
        // resolves dependencies.
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
                for (JsonElement entrypoint : entrypoints.getAsJsonArray("client")) {
                    ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
                }
            }
        }
        // Fabric API fires this callback on joining a world, once the server's command tree
        // arrives; here it fires once, before any world exists.
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157() { });
        client.field_1687 = new class_638();
        ClientWorldEvents.AFTER_CLIENT_WORLD_CHANGE.invoker().afterWorldChange(client, client.field_1687);
    }

    public static void main(String[] args) throws Exception {
        Main main = new Main(Path.of(args[0]));
        // Read line by line, so a session can also come through a pipe while files are edited.
        for (String line : (Iterable<String>) Files.newBufferedReader(Path.of(args[1])).lines()::iterator) {
            if (!line.isBlank() && !line.startsWith("#")) {
                System.out.println("> " + line);
                System.out.print(main.run(line));
            }
        }
    }

    /** Plays one action; returns what it prints. */
    public String run(String line) {
        String[] words = line.trim().split("\\s+");
        class_465<?> screen = client.field_1755 instanceof class_465<?> open ? open : null;
        switch (words[0]) {
            case "open" -> open(words[1]);
            case "put" -> put(Integer.parseInt(words[1]), stack(words, 2));
            case "carry" -> screen.method_17577().setCarried(stack(words, 1));
            case "hover" -> screen.hover(words[1].equals("none") ? null : screen.method_17577().field_7761.get(Integer.parseInt(words[1])));
            // Game time moves only when a session says so; nothing else advances it.
            case "tick" -> client.field_1687.gameTime += Long.parseLong(words[1]);
            case "key" -> ScreenKeyboardEvents.afterKeyPress(screen).invoker().afterKeyPress(screen, new class_11908(Integer.parseInt(words[1])));
            case "mouse" -> ScreenMouseEvents.afterMouseClick(screen).invoker().afterMouseClick(screen, new class_11909(Integer.parseInt(words[1])), false);
            case "bind" -> KeyBindingHelper.KEYS.getFirst().setKey(new class_3675.class_306(
                    words[1].equals("mouse") ? class_3675.class_307.MOUSE : class_3675.class_307.field_1668, Integer.parseInt(words[2])));
            case "chat" -> {
                try {
                    dispatcher.execute(line.trim().substring(4).trim().replaceFirst("^/", ""), new FabricClientCommandSource() { });
                } catch (IllegalArgumentException e) {
                    return e.getMessage() + "\n";
                }
            }
            case "show" -> {
                return show(screen);
            }
            default -> throw new IllegalArgumentException("Unknown action: " + line);
        }
        return "";
    }

    public void put(int slotId, class_1799 stack) {
        ((class_465<?>) client.field_1755).method_17577().field_7761.get(slotId).set(stack);
    }

    private void open(String kind) {
        class_1703 menu = new class_1703();
        // A chest puts its 27 slots first; the inventory screen its crafting and armor slots (0-8).
        class_1263 top = kind.equals("chest") ? new class_1277(27) : new class_1277(9);
        for (int i = 0; i < (kind.equals("chest") ? 27 : 9); i++) {
            menu.addSlot(new class_1735(top, i));
        }
        // Menu slots after the top ones point at inventory slots 9-35 and then, through i % 36,
        // the hotbar 0-8: on the inventory screen menu id 36 is hotbar slot 0, in a chest it is
        // menu id 54.
        for (int i = 9; i < 45; i++) {
            menu.addSlot(new class_1735(inventory, i % 36));
        }
        class_465<class_1703> screen = new class_465<>(menu);
        client.field_1755 = screen;
        // A fixed 427 by 240 size is passed, whatever the window.
        ScreenEvents.AFTER_INIT.invoker().afterInit(client, screen, 427, 240);
    }

    private static class_1799 stack(String[] words, int at) {
        var item = class_7923.field_41178.get(class_2960.method_60656(words[at]));
        if (item == null) {
            throw new IllegalArgumentException("Unknown item: " + words[at]);
        }
        class_1799 stack = new class_1799(item, 1);
        for (String option : Arrays.copyOfRange(words, at + 1, words.length)) {
            if (option.matches("\\d+")) {
                stack.method_7939(Integer.parseInt(option));
            } else if (option.startsWith("damage=")) {
                stack.set(class_9334.field_49629, Integer.parseInt(option.substring(7)));
            } else if (option.startsWith("name=")) {
                stack.set(class_9334.field_49631, class_2561.method_43470(option.substring(5)));
            } else if (option.equals("clear")) {
                stack.set(class_9334.field_49628, new class_9279(new class_2487(Map.of("GcaClear", true))));
            } else {
                throw new IllegalArgumentException("Unknown option: " + option);
            }
        }
        return stack;
    }

    private String show(class_465<?> screen) {
        StringBuilder out = new StringBuilder();
        class_1703 menu = screen.method_17577();
        for (class_1735 slot : menu.field_7761) {
            if (!slot.method_7677().method_7960()) {
                out.append("slot ").append(slot.field_7874).append(": ").append(slot.method_7677()).append('\n');
            }
        }
        out.append("carried: ").append(menu.method_34255()).append('\n');
        menu.thrown.forEach(stack -> out.append("thrown: ").append(stack).append('\n'));
        client.field_1687.sounds.forEach(sound -> out.append("sound: ").append(sound.id()).append('\n'));
        // Thrown stacks and sounds are cleared after printing, so each show lists only what
        // happened since the previous one.
        menu.thrown.clear();
        client.field_1687.sounds.clear();
        return out.toString();
    }
}
