package emo.doors;

/** The document an event applies to, as a colour scheme receives it. */
public interface DocumentContext {
}
