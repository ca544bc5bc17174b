// Stand-in for Mojang's DataFixerUpper (not its code): a data type for fixers; none run here.
package com.mojang.datafixers.types;

public abstract class Type<A> {}
