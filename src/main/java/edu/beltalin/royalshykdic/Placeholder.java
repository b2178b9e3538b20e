/*
 * Empty package-private class that declares no fields, constructors or methods.
 */
package edu.beltalin.royalshykdic;

class Placeholder {}
