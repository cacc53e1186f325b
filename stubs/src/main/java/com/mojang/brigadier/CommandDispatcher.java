// Stand-in for Brigadier's CommandDispatcher: the registered literal commands and their running (plain host, not Brigadier's code).
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> commands = new LinkedHashMap<>();

    // A later registration of the same literal replaces the earlier one.
    public void register(LiteralArgumentBuilder<S> command) {
        commands.put(command.getLiteral(), command);
    }

    // The input has no slash; its first word is the literal and nothing may follow it.
    public int execute(String input, S source) throws CommandSyntaxException {
        String[] words = input.trim().split("\\s+", 2);
        LiteralArgumentBuilder<S> command = commands.get(words[0]);
        if (command == null || !command.getRequirement().test(source) || command.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command, see below for error");
        }
        // Any argument fails here; Brigadier parses argument nodes after the literal.
        if (words.length > 1) {
            throw new CommandSyntaxException("Incorrect argument for command");
        }
        return command.getCommand().run(new CommandContext<>(source));
    }
}
