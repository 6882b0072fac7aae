package com.dalrera.third.mp3;

/**
 * LAME's command-line encoder (jump3r): run(new String[]{"--silent", wavPath, mp3Path}) writes the MP3.
 */
public class Main extends de.sciss.jump3r.Main {
}
