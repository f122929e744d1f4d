package com.example.justrpchat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.StandInServer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The bundled config.yml has chat_radius 15.
class JustRPChatTest {

    @TempDir
    File plugins;
    StandInServer server;
    Player anna, boris, far, other;
    List<String> console = new ArrayList<>();

    @BeforeEach
    void start() throws Exception {
        server = new StandInServer(plugins);
        // Anna stands at the origin, and Boris is at distance sqrt(9² + 12²) = 15 from her,
        // exactly on the radius; he is expected to hear her, so the limit counts as inclusive.
        anna = server.join("Anna", "world", 0, 64, 0);
        boris = server.join("Boris", "world", 9, 64, 12);
        // Far is 15.5 from Anna, just outside the radius of 15, and Other is in another world, so
        // neither should hear local messages.
        far = server.join("Far", "world", 0, 64, 15.5);
        other = server.join("Other", "nether", 0, 64, 0);
    }

    private void assertReached(List<String> expected, Player... players) {
        for (Player player : players) {
            assertEquals(expected, player.messages, player.getName());
        }
    }

    @Test
    void doReachesTheSendersWorldWithinRadius() {
        server.dispatch(anna, "/do &aopen");
        server.dispatch(anna, "/do");
        // /do with no text sends the usage line to the sender alone.
        assertReached(List.of("§e* §aopen §7(Anna)", "§cИспользование: /do <текст>"), anna);
        assertReached(List.of("§e* §aopen §7(Anna)"), boris);
        assertReached(List.of(), far, other);
    }

    @Test
    void meReachesTheSendersWorldWithinRadius() {
        server.dispatch(anna, "/me waves");
        assertReached(List.of("§d* Anna waves"), anna, boris);
        assertReached(List.of(), far, other);
    }

    @Test
    void tryIsShownToTheSenderAloneWithBothOutcomes() {
        // The outcome is random, so the command is repeated many times to see both results.
        for (int i = 0; i < 64; i++) {
            server.dispatch(anna, "/try jump");
        }
        assertEquals(Set.of("§d* Anna jump §a(Удачно)", "§d* Anna jump §c(Не удачно)"), new HashSet<>(anna.messages));
        assertReached(List.of(), boris, far, other);
    }

    @Test
    void globalCommandsReachEveryOnlinePlayer() {
        server.dispatch(other, "/gdo rain");
        server.dispatch(other, "/gme runs");
        server.dispatch(other, "/gtry jump");
        List<String> got = other.messages;
        assertEquals(List.of("§6[Всем] §e* rain §7(Other)", "§6[Всем] §d* Other runs"), got.subList(0, 2));
        // The colour code after "jump §" depends on the random outcome, so only the part before it
        // is checked.
        assertTrue(got.get(2).startsWith("§6[Всем] §d* Other jump §"), got.get(2));
        // Everyone else, even in another world or out of range, gets exactly the same three lines
        // as Other.
        assertReached(got, anna, boris, far);
    }

    @Test
    void reloadFromTheConsoleReadsTheEditedFile() throws Exception {
        Path config = plugins.toPath().resolve("JustRPChat/config.yml");
        // Widens the radius to 16 and sets a recognisable reload message in the copied file before
        // reloading.
        Files.writeString(config, Files.readString(config).replace("chat_radius: 15", "chat_radius: 16")
                .replaceFirst("reload_message: .*", "reload_message: \"&bOK\""));
        // console::add serves as a CommandSender that records what the console is told.
        server.dispatch(console::add, "/justrpchat reload");
        server.dispatch(console::add, "/justrpchat");
        assertEquals(List.of("§bOK", "§cИспользование: /justrpchat reload"), console);

        server.dispatch(anna, "/do steps");
        // Far, at 15.5 from Anna, now hears her, which shows the reloaded radius took effect
        // without restarting.
        assertReached(List.of("§e* steps §7(Anna)"), far);
    }

    @Test
    void rolePlayFromTheConsoleIsRefused() {
        server.dispatch(console::add, "/me test");
        assertEquals(List.of("§cЭту команду можно использовать только в игре!"), console);
        assertReached(List.of(), anna, boris, far, other);
    }
}
