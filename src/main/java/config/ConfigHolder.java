package config;

import com.google.gson.Gson;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import chatconfig.ChatConfig;

/**
 * The chat's analytics names read from JSON: the JSON itself, or the path of a JSON file on the
 * class path (e.g. "assets/conversation/conversationEvent.json"). Names missing there keep their
 * defaults.
 */
public class ConfigHolder implements ChatConfigSource {
    private final ChatConfig config;

    public ConfigHolder(String jsonOrPath) {
        String json = jsonOrPath;
        if (jsonOrPath != null && !jsonOrPath.trim().startsWith("{")) {
            json = null;
            try (InputStream in = ConfigHolder.class.getClassLoader().getResourceAsStream(jsonOrPath)) {
                if (in != null) json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (Exception ignored) {
            }
        }
        ChatConfig parsed = json == null ? null : new Gson().fromJson(json, ChatConfig.class);
        this.config = parsed == null ? new ChatConfig() : parsed;
    }

    @Override
    public ChatConfig getConfig() {
        return config;
    }
}
