/*
 * Checks that setting x and t on the server updates the client copies held in
 * GlobalVariablesPayload. After the data storage is saved, a new TestWorld built from
 * world.savedData restores x and sends both values to the client again.
 */
package com.melrarix.world;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.melrarix.TestWorld;
import com.melrarix.network.GlobalVariablesPayload;

import org.junit.jupiter.api.Test;

class GlobalVariablesTest {

    @Test
    void xAndTAreSentOnChangeSavedAndSentAtLogin() {
        TestWorld world = new TestWorld();
        GlobalVariables vars = GlobalVariables.get(world.level);
        vars.setX(4.5, world.level);
        vars.setT(2, world.level);
        assertEquals(4.5, GlobalVariablesPayload.clientX);
        assertEquals(2, GlobalVariablesPayload.clientT);
        world.level.getDataStorage().save();

        // Resetting the client copies to 0 means the asserts below pass only if the restarted
        // world sends the values again.
        GlobalVariablesPayload.clientX = GlobalVariablesPayload.clientT = 0;
        TestWorld restarted = new TestWorld(world.savedData);
        assertEquals(4.5, GlobalVariablesPayload.clientX);
        assertEquals(2, GlobalVariablesPayload.clientT);
        assertEquals(4.5, GlobalVariables.get(restarted.level).getX());
    }
}
