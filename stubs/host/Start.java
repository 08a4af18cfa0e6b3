// The start, an example that does the game's part: it builds the client on a run directory, puts a
// player in a world with the crosshair on a block, then runs each step given and one tick.
package host;

import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.File;
import java.util.List;
import net.minecraft.*;

public final class Start {
    public static void main(String[] steps) {
        class_310 client = new class_310(new File(System.getProperty("autoclient.run", "run")));
        client.field_1687 = new Object();
        client.field_1724 = new class_746();
        client.field_1765 = new class_239(class_239.class_240.field_1332);
        List<String> chat = client.field_1705.method_1743().lines;
        int shown = chat.size();
        for (String step : steps) {
            if (step.equals("block") || step.equals("air")) {
                client.field_1765 = new class_239(step.equals("block")
                        ? class_239.class_240.field_1332 : class_239.class_240.field_1333);
            } else if (step.equals("modmenu")) {
                ModMenuApi.configure(client, new class_437(class_2561.method_43470("Mods")));
            } else if (step.startsWith("click:")) {
                List<class_4185> buttons = client.field_1755 == null ? List.of() : client.field_1755.buttons;
                buttons.stream().filter(button -> button.label.text.contains(step.substring(6)))
                        .findFirst().ifPresent(class_4185::press);
            } else if (step.matches("[A-Z]+")) {
                step.chars().forEach(class_304::press);
            } else if (!step.equals("tick")) {
                System.out.println(step + ": unknown step, skipped");
                continue;
            }
            // Each step here runs exactly one tick, whereas the game ticks on its own clock. An
            // unknown step skips both the tick and the report.
            client.tick();
            System.out.printf("%s: forward %.1f, sprinting %b, blocks broken %d%n", step,
                    client.field_1724.field_6250, client.field_1724.method_5624(), client.blocksBroken);
            while (shown < chat.size()) {
                System.out.println("  chat: " + chat.get(shown++));
            }
            if (client.field_1755 != null) {
                class_332 context = new class_332();
                client.field_1755.method_25394(context, 0, 0, 0);
                context.drawn.forEach(text -> System.out.println("  screen: " + text));
            }
        }
    }
}
