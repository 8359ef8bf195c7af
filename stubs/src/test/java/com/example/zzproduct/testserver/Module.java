package com.example.zzproduct.testserver;

/**
 * The endpoints of one work package. A module registers its routes and keeps whatever data it
 * needs in {@link State}; StandInServer lists the modules it serves.
 */
public interface Module {

    void register(Routes routes, State state);
}
