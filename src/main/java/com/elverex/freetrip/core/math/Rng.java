/*
 * Generates pseudo-random numbers with a multiply-with-carry step held in a BigInteger. Each draw
 * replaces the 64-bit state and yields its low 32 bits, which the public methods truncate to byte,
 * short or int, widen to a long, or scale into floating point. Every method shares the one state,
 * so the order of calls decides which value each caller gets.
 */
package com.elverex.freetrip.core.math;

import java.math.BigInteger;

/**
 * For generating large amount of random numbers.
 */
public class Rng
{
	private static final BigInteger RNG_COEFF	= new BigInteger("4164903690");
	private static final byte[]		bits32		= { (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF };
	private static final byte[]		bits64		= { (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF };
	private static final BigInteger	RNG_MASK_32	= new BigInteger(1, bits32);
	private static final BigInteger	RNG_MASK_64	= new BigInteger(1, bits64);

	/**
	 * Scale for nextFloat, so the largest 32-bit draw maps to about 1.0 and results fall roughly
	 * between 0 and 1.
	 */
	private static final float	RNG_FLOAT	= 1.0f / (float)0xFFFFFFFFL;
	private static final double	RNG_DOUBLE	= 5.421010862427522e-20;

	/**
	 * After the first draw it stays within 64 bits: the low 32 bits feed the multiplier and the
	 * high 32 bits are the carry.
	 */
	public BigInteger state;

	public Rng()
	{
		state = new BigInteger(1, bits32);
	}

	public Rng(long seed)
	{
		// A zero seed is replaced by the same all-ones 32-bit value the default constructor uses.
		state = (seed != 0) ? new BigInteger(String.valueOf(seed)) : new BigInteger(1, bits32);
	}

	public byte nextByte()
	{
		return this.next().byteValue();
	}

	public short nextShort()
	{
		return this.next().shortValue();
	}

	public long nextLong()
	{
		// The 32-bit draw is widened, so the result is always between 0 and 2^32 - 1.
		return this.next().longValue();
	}

	public int nextInt()
	{
		// Draws at or above 2^31 wrap to negative ints.
		return this.next().intValue();
	}

	public float nextFloat()
	{
		return (this.next().floatValue() * RNG_FLOAT);
	}

	public double nextDouble()
	{
		// Two draws form one 64-bit value, the first as the high half, so each call advances the
		// state twice.
		return (this.next().shiftLeft(32).or(this.next()).doubleValue() * RNG_DOUBLE);
	}

	private BigInteger next()
	{
		// multiply-with-carry step: low 32 bits times coefficient plus carry from the high 32 bits
		state = state.and(RNG_MASK_32).multiply(RNG_COEFF).add(state.shiftRight(32).and(RNG_MASK_32)).and(RNG_MASK_64);

		// Only the low half is returned; the high half stays in state as the next carry.
		return state.and(RNG_MASK_32);
	}

	public static void main(String[] args)
	{
		// Prints sample draws of each kind from the default seed.
		Rng rng = new Rng();

		byte btValue;
		int intValue;
		float fValue;
		double dValue;
		long longValue;

		for (int i = 0; i < 10; ++i)
		{
			btValue = rng.nextByte();
			System.out.println("byte value = " + btValue);
		}

		for (int i = 0; i < 10; ++i)
		{
			intValue = rng.nextInt();
			System.out.println("int value = " + intValue);
		}

		for (int i = 0; i < 100; ++i)
		{
			fValue = rng.nextFloat();
			System.out.println("float value = " + fValue);
		}

		for (int i = 0; i < 100; ++i)
		{
			dValue = rng.nextDouble();
			System.out.println("double value = " + dValue);
		}

		for (int i = 0; i < 10; ++i)
		{
			longValue = rng.nextLong();
			System.out.println("long value = " + longValue);
		}
	}
}
