/*
 * Checks both paths of ExitGameHandler.TryExitGame, with both recording into calls. With no
 * delegate, the adapter's exit runs at once. With a delegate, the delegate receives that same
 * adapter and nothing exits unless it asks.
 */
package com.fenleren.unityplugin.CommonWrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.fenleren.unityplugin.ExitGameAdapter;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ExitGameHandlerTest {

    private final List<Object> calls = new ArrayList<>();
    private final ExitGameAdapter adapter = () -> calls.add("exit");

    @After
    public void clearDelegate() {
        // The delegate is static, so it is cleared after every test. Otherwise the no-delegate
        // test could see one left over from the other test.
        ExitGameHandler.SetCallback(null);
    }

    @Test
    public void withoutDelegateTheAdapterExits() {
        ExitGameHandler.TryExitGame(adapter);
        assertEquals(List.of("exit"), calls);
    }

    @Test
    public void aDelegateGetsTheAdapterInstead() {
        // calls::add as the delegate records the adapter itself, so the list holds one object and
        // no "exit".
        ExitGameHandler.SetCallback(calls::add);
        ExitGameHandler.TryExitGame(adapter);
        assertEquals(1, calls.size());
        assertSame(adapter, calls.get(0));
    }
}
