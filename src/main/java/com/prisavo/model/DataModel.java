/*
 * Holds one label, such as CLEANING, fixed by the constructor; there is no setter.
 */
package com.prisavo.model;

/**
 * A name shown in the text-only latest row.
 */
public class DataModel {
    private String name;

    public DataModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
