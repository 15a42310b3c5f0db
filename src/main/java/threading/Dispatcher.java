/*
 * Single-method abstraction for handing a Runnable off to be run; the interface itself fixes no
 * thread or timing.
 */
package threading;

public interface Dispatcher {
	void execute(Runnable r);
}
