// Stand-in for the Baidu Location SDK (not served): only the members this app calls.
package com.baidu.location;

public class Poi {
    private final String name;

    public Poi(String name) { this.name = name; }

    public String getName() { return name; }
}
