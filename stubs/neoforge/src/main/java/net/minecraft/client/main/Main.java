// Stand-in for the game client with FML: finds the mod by META-INF/neoforge.mods.toml, wires its event subscribers and config as FML does, joins a world, then plays a session file of player actions.
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.InputConstants;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.event.level.LevelEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public class Main {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");

    public final Minecraft minecraft = new Minecraft();
    private final IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
    private final IEventBus gameBus = BusBuilder.builder().build();
    private final Inventory inventory = new Inventory();
    private final List<ModContainer> mods = new ArrayList<>();
    private final List<KeyMapping> keyMappings;
    private final Path configDir;

    public Main(Path gameDir) throws Exception {
        configDir = Files.createDirectories(gameDir.resolve("config"));
        for (URL url : java.util.Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
            Matcher modId = MOD_ID.matcher(new String(url.openStream().readAllBytes()));
            // Only the first modId in each mods.toml gets a container, whereas FML makes one for
            // every [[mods]] entry.
            modId.find();
            ModContainer container = new ModContainer(modId.group(1));
            mods.add(container);
            // FML scans the mod's classes without loading them; mixins must never be loaded directly.
            List<Class<?>> subscribers = new ArrayList<>();
            for (ClassNode node : scan(url)) {
                for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
                    if (annotation.desc.equals("Lnet/neoforged/fml/common/Mod;")) {
                        construct(Class.forName(node.name.replace('/', '.')), container);
                    } else if (annotation.desc.equals("Lnet/neoforged/fml/common/EventBusSubscriber;")) {
                        subscribers.add(Class.forName(node.name.replace('/', '.')));
                    }
                }
            }
            subscribers.forEach(this::subscribe);
        }
        loadConfigs(new ModConfigEvent.Loading());
        RegisterKeyMappingsEvent keys = modBus.post(new RegisterKeyMappingsEvent());
        keyMappings = keys.keyMappings;
        minecraft.player = new LocalPlayer();
        minecraft.level = new ClientLevel();
        gameBus.post(new LevelEvent.Load(minecraft.level));
    }

    private static List<ClassNode> scan(URL modsToml) throws Exception {
        Path root = modsToml.getProtocol().equals("jar")
                ? FileSystems.newFileSystem(Path.of(modsToml.getPath().substring(5, modsToml.getPath().indexOf('!')))).getPath("/")
                : Path.of(modsToml.toURI()).getParent().getParent();
        List<ClassNode> nodes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                nodes.add(node);
            }
        }
        return nodes;
    }

    private void construct(Class<?> modClass, ModContainer container) throws Exception {
        // The first public constructor is filled by parameter type from these three values, and
        // any other parameter type gets null, whereas FML rejects a constructor argument it cannot
        // supply.
        Constructor<?> constructor = modClass.getConstructors()[0];
        Map<Class<?>, Object> available = Map.of(IEventBus.class, modBus, ModContainer.class, container, Dist.class, Dist.CLIENT);
        constructor.newInstance(Arrays.stream(constructor.getParameterTypes()).map(available::get).toArray());
    }

    /** Each static @SubscribeEvent method goes to the mod bus when its event is a mod-bus event, else to the game bus. */
    @SuppressWarnings("unchecked")
    private void subscribe(Class<?> subscriber) {
        for (Method method : subscriber.getDeclaredMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                // Every listener gets NORMAL priority and skips canceled events, and the
                // subscriber's Dist filter is not checked, whereas NeoForge takes priority and
                // receiveCanceled from @SubscribeEvent and registers only for the listed sides.
                Class<Event> type = (Class<Event>) method.getParameterTypes()[0];
                (IModBusEvent.class.isAssignableFrom(type) ? modBus : gameBus).addListener(EventPriority.NORMAL, false, type, event -> {
                    try {
                        method.invoke(null, event);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        throw new IllegalStateException(e);
                    }
                });
            }
        }
    }

    private void loadConfigs(ModConfigEvent event) {
        for (ModContainer mod : mods) {
            // Every config type, server included, is read from the one config folder, whereas FML
            // keeps server configs in each world's own folder.
            mod.configs.forEach((type, spec) -> spec.load(configDir.resolve(mod.getModId() + "-" + type.name().toLowerCase() + ".toml")));
        }
        modBus.post(event);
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
        AbstractContainerScreen<?> screen = minecraft.screen instanceof AbstractContainerScreen<?> open ? open : null;
        switch (words[0]) {
            case "open" -> open(words[1]);
            case "put" -> put(Integer.parseInt(words[1]), stack(words, 2));
            case "carry" -> screen.getMenu().setCarried(stack(words, 1));
            case "hover" -> screen.hover(words[1].equals("none") ? null : screen.getMenu().slots.get(Integer.parseInt(words[1])));
            // Game time moves only through this action, whereas the game adds one each tick.
            case "tick" -> minecraft.level.gameTime += Long.parseLong(words[1]);
            // Only KeyPressed.Post fires, whereas NeoForge fires KeyPressed.Pre first and lets the
            // screen handle the key in between.
            case "key" -> gameBus.post(new ScreenEvent.KeyPressed.Post(minecraft.screen, Integer.parseInt(words[1])));
            case "bind" -> keyMappings.getFirst().setKey(new InputConstants.Key(
                    words[1].equals("mouse") ? InputConstants.Type.MOUSE : InputConstants.Type.KEYSYM, Integer.parseInt(words[2])));
            case "reload" -> loadConfigs(new ModConfigEvent.Reloading());
            case "modlist" -> {
                ModContainer mod = mods.getFirst();
                Screen modList = new Screen();
                minecraft.screen = mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, modList);
                minecraft.screen.init(minecraft, 427, 240);
                return "screen: " + minecraft.screen + "\n";
            }
            case "show" -> {
                return show(screen);
            }
            default -> throw new IllegalArgumentException("Unknown action: " + line);
        }
        return "";
    }

    public void put(int slotId, ItemStack stack) {
        ((AbstractContainerScreen<?>) minecraft.screen).getMenu().slots.get(slotId).set(stack);
    }

    private void open(String kind) {
        AbstractContainerMenu menu = new AbstractContainerMenu();
        // A chest puts its 27 slots first; the inventory screen its crafting and armor slots (0-8).
        SimpleContainer top = new SimpleContainer(kind.equals("chest") ? 27 : 9);
        List<Slot> slots = new ArrayList<>();
        for (int i = 0; i < (kind.equals("chest") ? 27 : 9); i++) {
            slots.add(new Slot(top, i));
        }
        // Menu slots 9-35 hold inventory slots 9-35, and menu slots 36-44 hold the hotbar 0-8 (44
        // % 36 = 8), but the offhand slot that the game's inventory menu keeps at 45 is left out.
        for (int i = 9; i < 45; i++) {
            slots.add(new Slot(inventory, i % 36));
        }
        // The creative inventory tab shows the inventory menu's slots through wrappers.
        slots.forEach(slot -> menu.addSlot(kind.equals("creative") ? new CreativeModeInventoryScreen.SlotWrapper(slot) : slot));
        minecraft.screen = kind.equals("creative") ? new CreativeModeInventoryScreen(menu) : new AbstractContainerScreen<>(menu) { };
        minecraft.screen.init(minecraft, 427, 240);
    }

    private static ItemStack stack(String[] words, int at) {
        var item = BuiltInRegistries.ITEM.get(ResourceLocation.withDefaultNamespace(words[at]));
        if (item == null) {
            throw new IllegalArgumentException("Unknown item: " + words[at]);
        }
        ItemStack stack = new ItemStack(item, 1);
        for (String option : Arrays.copyOfRange(words, at + 1, words.length)) {
            if (option.matches("\\d+")) {
                stack.setCount(Integer.parseInt(option));
            } else if (option.startsWith("damage=")) {
                stack.set(DataComponents.DAMAGE, Integer.parseInt(option.substring(7)));
            } else if (option.startsWith("name=")) {
                stack.set(DataComponents.CUSTOM_NAME, Component.literal(option.substring(5)));
            } else if (option.equals("clear")) {
                stack.set(DataComponents.CUSTOM_DATA, new CustomData(Map.of("RGClear", true)));
            } else {
                throw new IllegalArgumentException("Unknown option: " + option);
            }
        }
        return stack;
    }

    private String show(AbstractContainerScreen<?> screen) {
        StringBuilder out = new StringBuilder();
        AbstractContainerMenu menu = screen.getMenu();
        for (Slot slot : menu.slots) {
            if (!slot.getItem().isEmpty()) {
                out.append("slot ").append(slot.index).append(": ").append(slot.getItem()).append('\n');
            }
        }
        out.append("carried: ").append(menu.getCarried()).append('\n');
        minecraft.level.sounds.forEach(sound -> out.append("sound: ").append(sound.location()).append('\n'));
        minecraft.level.sounds.clear();
        return out.toString();
    }
}
