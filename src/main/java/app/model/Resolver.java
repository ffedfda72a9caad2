/*
 * Resolver's resolve takes two strings and is declared to yield Resolution, its own subclass.
 */
package app.model;

public class Resolver {
    public Resolution resolve(String first, String second){
        throw null;
    }
}
