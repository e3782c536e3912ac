package emo.system;

/** The states of the program's commands by id: -4 on (enabled), 3 off. */
public interface StateMap {

	void setState(int id, int state);
}
