package com.example.zzproduct.testserver;

/**
 * One group of related endpoints. A module registers its routes and keeps whatever data it
 * needs in {@link State}; StandInServer lists the modules it serves.
 */
public interface Module {

    void register(Routes routes, State state);
}
