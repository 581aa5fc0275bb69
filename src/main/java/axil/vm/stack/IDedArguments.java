/*
 * Declares one accessor that returns an array of integer ids.
 */
package axil.vm.stack;

public interface IDedArguments {

    int[] ids();
}
