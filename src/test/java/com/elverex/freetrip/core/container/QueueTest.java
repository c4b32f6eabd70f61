/*
 * Runs the two queue containers through fixed sequences of enqueue and dequeue calls, checking
 * order, size and membership after each step. HashQueue is keyed: enqueuing a key again returns
 * its old value and keeps that key's place in line. UniqueQueue refuses an element that is still
 * waiting, but accepts it again once it has been dequeued. Both queues must throw
 * NoSuchElementException when dequeued while empty.
 */
package com.elverex.freetrip.core.container;

import org.junit.Test;

import java.util.NoSuchElementException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class QueueTest {

    @Test
    public void hashQueueDequeuesInArrivalOrderAndKeepsTheSlotOfAnUpdatedKey() {
        HashQueue<String, Integer> queue = new HashQueue<String, Integer>();
        queue.enqueue("a", 1);
        queue.enqueue("b", 2);
        // "a" is already queued, so this returns its previous value 1 and stores 3 in a's first
        // slot; the size stays 3, not 4.
        assertEquals(Integer.valueOf(1), queue.enqueue("a", 3));
        queue.enqueue("c", 4);
        assertEquals(3, queue.size());
        // The first dequeue yields 3, not 1, which shows the update replaced the old value in
        // place rather than adding a second entry.
        assertEquals(Integer.valueOf(3), queue.dequeue());
        assertFalse(queue.contains("a"));
        assertEquals(Integer.valueOf(2), queue.dequeue());
        assertEquals(Integer.valueOf(4), queue.get("c"));
        assertEquals(Integer.valueOf(4), queue.dequeue());
        assertTrue(queue.isEmpty());
    }

    @Test
    public void uniqueQueueRefusesDuplicatesUntilTheElementLeaves() {
        UniqueQueue<String> queue = new UniqueQueue<String>();
        assertTrue(queue.enqueue("x"));
        assertTrue(queue.enqueue("y"));
        assertFalse(queue.enqueue("x"));
        assertEquals(2, queue.size());
        assertEquals("x", queue.dequeue());
        // "x" left the queue at the previous dequeue, so it is accepted again and goes to the
        // back, behind "y".
        assertTrue(queue.enqueue("x"));
        assertEquals("y", queue.dequeue());
        assertEquals("x", queue.dequeue());
    }

    @Test
    public void emptyQueuesThrowOnDequeue() {
        try {
            new HashQueue<String, String>().dequeue();
            fail();
        } catch (NoSuchElementException expected) {
        }
        try {
            new UniqueQueue<String>().dequeue();
            fail();
        } catch (NoSuchElementException expected) {
        }
    }
}
