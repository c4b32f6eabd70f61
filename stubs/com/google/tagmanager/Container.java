package com.google.tagmanager;

/** Stands in for Google Tag Manager's Container: a loaded tag container (none is loaded here). */
public class Container {
}
