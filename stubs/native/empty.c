/* Empty stand-in for the native libraries soundtouch and soundstretch: SoundStretch does its work in Java, so System.loadLibrary only has to find them. */
int quyin_native_stub;
