package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Stand-in for the game's Text: a translation key and its arguments, read through the
 * {@code assets/<namespace>/lang/en_us.json} files of the game and of every mod.
 */
public final class class_2561 {
    private static final Map<String, String> LANGUAGE = loadLanguage();

    private final String key;
    private final Object[] args;

    private class_2561(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, new Object[0]);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(key, args);
    }

    /** The text as shown; a key with no entry shows as the key. */
    public String getString() {
        String pattern = LANGUAGE.get(key);
        if (pattern == null) {
            return key;
        }
        Object[] shown = args.clone();
        for (int i = 0; i < shown.length; i++) {
            if (shown[i] instanceof class_2561 text) {
                shown[i] = text.getString();
            }
        }
        // Patterns go through String.format, which accepts any Java specifier, whereas the game's
        // own translation parser supports only %s, numbered %n$s and %%.
        return String.format(Locale.ROOT, pattern, shown);
    }

    /**
     * Only the en_us files are read, whatever language is chosen, unlike the game, which loads the
     * selected language over en_us.
     */
    private static Map<String, String> loadLanguage() {
        Map<String, String> language = new HashMap<>();
        loadNamespace("minecraft", language);
        for (JsonObject mod : FabricLoader.getInstance().mods) {
            loadNamespace(mod.get("id").getAsString(), language);
        }
        return language;
    }

    private static void loadNamespace(String namespace, Map<String, String> language) {
        URL url = ClassLoader.getSystemResource("assets/" + namespace + "/lang/en_us.json");
        if (url == null) {
            return;
        }
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                    .forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
