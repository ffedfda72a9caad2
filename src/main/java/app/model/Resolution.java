/*
 * Resolution adds nothing to Resolver, so it inherits the two-string resolve method unchanged.
 */
package app.model;

public class Resolution extends Resolver {

}
