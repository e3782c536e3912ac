package emo.system;

/**
 * An application or part of the program that answers codes: the low 16 bits of type select what is
 * asked, the high 16 bits carry a parameter.
 */
public interface Application {

	Object getApplicationInfo(int type, Object data);
}
