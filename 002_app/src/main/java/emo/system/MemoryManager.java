package emo.system;

/** Watches the program's memory: the idle thread collects, nothing else is kept here. */
public class MemoryManager {
}
