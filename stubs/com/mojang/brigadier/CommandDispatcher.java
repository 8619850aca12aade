// Brigadier stand-in.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import java.util.*;
import java.util.function.Predicate;

public class CommandDispatcher<S> {
    private final Node<S> root = new Node<>("", false);

    public void register(Node<S> command) { root.then(command); }

    public int execute(String input, S source) {
        Node<S> node = root;
        Map<String, Object> arguments = new HashMap<>();
        for (String word : input.split(" ")) {
            // An argument node accepts any single word unparsed, where Brigadier parses it by the
            // argument's type.
            node = node.children.stream().filter(child -> (child.argument || child.name.equals(word)) && child.requirement.test(source))
                    .findFirst().orElse(null);
            if (node == null) break;
            if (node.argument) arguments.put(node.name, word);
        }
        // Brigadier throws CommandSyntaxException here; this stub throws IllegalArgumentException.
        if (node == null || node.command == null) throw new IllegalArgumentException("Unknown or incomplete command");
        return node.command.run(new CommandContext<>(source, arguments));
    }

    public interface Command<S> { int run(CommandContext<S> context); }

    public static class Node<S> {
        private final String name;
        private final boolean argument;
        private final List<Node<S>> children = new ArrayList<>();
        private Predicate<S> requirement = source -> true;
        private Command<S> command;

        public Node(String name, boolean argument) { this.name = name; this.argument = argument; }
        public Node<S> then(Node<S> child) { children.add(child); return this; }
        public Node<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }
        public Node<S> executes(Command<S> command) { this.command = command; return this; }
    }
}
