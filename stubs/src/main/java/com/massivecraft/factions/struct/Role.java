// Stand-in for the Factions plug-in's Role.
package com.massivecraft.factions.struct;

public enum Role {
    LEADER("#"), OFFICER("*"), MEMBER("+");

    final String prefix;

    Role(String prefix) { this.prefix = prefix; }

    public String getPrefix() { return prefix; }
}
