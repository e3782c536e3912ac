package emo.system;

/** A service of the current document that the program's tools ask for (AppContext.getService). */
public interface SystemService {
}
