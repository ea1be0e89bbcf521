/*
 * A heavy steam locomotive cart that reads its driver's keys, applies throttle and brake to its r
 * and t values, burns fuel and water, plays engine sounds and smoke, and keeps a small item
 * inventory. J_ runs each update: it polls keys into pressKey, calls the superclass update, then
 * spends fuel and emits smoke and sound. The b and a overrides write and read the same NBT keys,
 * including the inventory as a tagged item list. The inventory methods all index locoInvent, whose
 * length is inventorySize.
 */
package WelvoRio.RollingStock;

import WelvoRio.API.SpeedHandler;
import WelvoRio.API.SteamTrain;
import WelvoRio.FuelHandler;
import WelvoRio.HandleOverheating;
import WelvoRio.Handle_Accel_Brake;

import forge.ForgeHooks;
import forge.MinecraftForge;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;

import unnamed.ModLoader;
import unnamed.aan;
import unnamed.ady;
import unnamed.ama;
import unnamed.fq;
import unnamed.io;
import unnamed.md;
import unnamed.mod_Train;
import unnamed.no;
import unnamed.xd;
import unnamed.yw;

public class EntityLocoHeavySteam extends SteamTrain
	implements io
{

	public EntityLocoHeavySteam(xd world)
	{
		super(world);
		// Runs after super(world), so the fields set here replace any values the superclass set.
		initLocoSteam();
	}

	public void initLocoSteam()
	{
		fuelTrain = 0;
		locoInvent = new aan[inventorySize];
		SteamIdleSound = "steam_idle";
		SteamIdleSoundLength = mod_Train.SteamIdleSoundLenght;
		SteamRunSound = "steam_run";
		SteamRunSoundLength = mod_Train.SteamRunSoundLenght;
		SteamWistle = "steam_wistle";
		soundPosition = 0;
		// Turns the key names configured in mod_Train into LWJGL key codes; these static fields
		// are rewritten by every new locomotive.
		KEY_ACC = Keyboard.getKeyIndex(mod_Train.Key_Acc);
		KEY_DEC = Keyboard.getKeyIndex(mod_Train.Key_Dec);
		KEY_INV = Keyboard.getKeyIndex(mod_Train.Key_Invent);
		KEY_HORN = Keyboard.getKeyIndex(mod_Train.Key_Horn);
	}
	
    @Override
	protected void b()
    {
        // Registers four initial values on ac at indices 16 to 19: a byte 0, then the integers 0,
        // 1 and 0.
        ac.a(16, new Byte((byte)0));
        ac.a(17, new Integer(0));
        ac.a(18, new Integer(1));
        ac.a(19, new Integer(0));
    }

	public EntityLocoHeavySteam(xd world, double x, double y, double z)
	{
		this(world);
		// The cart is placed H above the given y; r, s and t are then zeroed, and l, m and n are
		// set to the spawn coordinates.
		d(x, y + H, z);
		r = 0.0D;
		s = 0.0D;
		t = 0.0D;
		l = x;
		m = y;
		n = z;
	}

	public void i_()
	{
		i.d(o, p + l() + i.P() + 0.2F, q);
	}

	public boolean a(md damagesource, int damage)
	{
		if(k.F)
		{
			return true;
		} else
		{
			super.a(damagesource, damage);
			h(-r());
			d(10);
			K();
			// Each hit raises o() by ten times the damage. For example, o() at 20 plus damage 3
			// gives 50, which passes 40, so the cart drops its inventory and its item.
			c(o() + damage * 10);
			if(o() > 40)
			{
				if(i != null)
					i.h(this);
				A();
				dropCartAsItem();
			}
			return true;
		}
	}

	public double l()
	{
		return J * 0.0D - 0.3F;
	}

	public void A()
	{
		G = true;
		if(k.F)
			return;
		// Each non-empty slot is emptied in random chunks of 10 to 30 items, capped by what is
		// left. A stack of 45 might drop as 30 and then 15, each spawned at a random offset of 0.1
		// to 0.9 with a small upward push.
		for(int i = 0; i < a(); i++)
		{
			aan itemstack = k_(i);
			if(itemstack == null)
				continue;
			float f = U.nextFloat() * 0.8F + 0.1F;
			float f1 = U.nextFloat() * 0.8F + 0.1F;
			float f2 = U.nextFloat() * 0.8F + 0.1F;
			while(itemstack.a > 0)
			{
				int j = U.nextInt(21) + 10;
				if(j > itemstack.a)
					j = itemstack.a;
				itemstack.a -= j;
				fq entityitem = new fq(k, o + f, p + f1, q + f2, new aan(itemstack.c, j, itemstack.i()));
				float f3 = 0.05F;
				entityitem.r = (float)U.nextGaussian() * f3;
				entityitem.s = (float)U.nextGaussian() * f3 + 0.2F;
				entityitem.t = (float)U.nextGaussian() * f3;
				k.a(entityitem);
			}

		}

		G = true;
	}

	public void pressKey(int key)
	{
		// When k.F is set, the key is only passed to keyHandler.sendKeyControlsPacket, and none of
		// the effects below run.
		if(k.F)
		{
			keyHandler.sendKeyControlsPacket(key);
			return;
		}
		Minecraft minecraft = ModLoader.getMinecraftInstance();
		if(key == 7)
		{
			minecraft.h.openGui(mod_Train.inst, 79, k, (int)o, (int)p, (int)q);
		}
		if(key == 4)
		{
			// Throttle works only with both fuel and stored water, and then only on about one
			// press in four. It adds i's r and t scaled by HEAVY_STEAM_ACCEL.
			if(fuelTrain > 0 && stored > 0 && U.nextInt(4) == 0)
			{
				r += this.i.r * Handle_Accel_Brake.HEAVY_STEAM_ACCEL;
				t += this.i.t * Handle_Accel_Brake.HEAVY_STEAM_ACCEL;
			}
		}
		if(key == 5)
		{
			// Braking scales r and t by HEAVY_STEAM_BRAKE with no fuel check.
			r *= Handle_Accel_Brake.HEAVY_STEAM_BRAKE;
			t *= Handle_Accel_Brake.HEAVY_STEAM_BRAKE;
		}
		if(key == 8)
		{
			k.a(this, "steam_horn", 1.0F, 1.0F);
		}
	}

	public void J_()
	{
		Minecraft minecraft = ModLoader.getMinecraftInstance();
		// Keys are polled only when no GUI is open and minecraft.h.j is this cart.
		if(!ModLoader.isGUIOpen(null) && minecraft.h.j != null && minecraft.h.j == this)
		{
			if(Keyboard.isKeyDown(KEY_ACC))
			{
				pressKey(4);
			}
			if(Keyboard.isKeyDown(KEY_DEC))
			{
				pressKey(5);
			}
			if(Keyboard.isKeyDown(KEY_INV))
			{
				pressKey(7);
			}
			if(Keyboard.isKeyDown(KEY_HORN))
			{
				pressKey(8);
			}
		}
		super.J_();
		if(k.F)
		{
			return;
		} else
		{
			// Fuel use and smoke happen on about one update in four, which slows how fast
			// fuelTrain runs down.
			if(U.nextInt(4) == 0)
			{
				Smoke();
				updateFuelTrain();
			}
			if(fuelTrain > 0)
			{
				double speed = Math.sqrt(r * r + t * t);
				// soundPosition counts down a gap between run sounds. Faster travel gives a higher
				// pitch and a shorter gap: for example, a speed of 0.1 plays pitch 0.4 and then
				// waits 11 updates. A speed of exactly 0.06 or 0.2 matches no branch.
				if(speed > 0.001D && speed < 0.06D && soundPosition == 0)
				{
					k.a(this, "steam_run", 1.0F, 0.1F);
					soundPosition = 15;
				} else if(speed > 0.06D && speed < 0.2D && soundPosition == 0)
				{
					k.a(this, "steam_run", 1.0F, 0.4F);
					soundPosition = 11;
				} else if(speed > 0.2D && soundPosition == 0)
				{
					k.a(this, "steam_run", 1.0F, 0.5F);
					soundPosition = 8;
				}
				if(soundPosition > 0)
				{
					soundPosition--;
				}
			}
			checkInvent(locoInvent[0], locoInvent[1], this);
			return;
		}
	}
	
	@Override
	protected void b(ady nbttagcompound)
    {
        super.b(nbttagcompound);
        nbttagcompound.a("numberOfTrains", numberOfTrains);
        nbttagcompound.a("ID", ID);
        nbttagcompound.a("isAttached", isAttached);
        nbttagcompound.a("linked", linked);



        nbttagcompound.a("motionX", r);
        nbttagcompound.a("motionZ", t);

        nbttagcompound.a("Link1", Link1);
        nbttagcompound.a("Link2", Link2);
        nbttagcompound.a("PushX", pushX);
        nbttagcompound.a("PushZ", pushZ);

        // fuelTrain is saved as a short, so a value above 32767 is read back changed.
        nbttagcompound.a("fuelTrain", (short)fuelTrain);
        
        no nbttaglist = new no();
        for (int i = 0; i < locoInvent.length; i++)
        {
            if (locoInvent[i] != null)
            {
                ady nbttagcompound1 = new ady();
                nbttagcompound1.a("Slot", (byte)i);
                locoInvent[i].b(nbttagcompound1);
                nbttaglist.a(nbttagcompound1);
            }
        }

        nbttagcompound.a("Items", nbttaglist);
    }
	
	@Override
	protected void a(ady nbttagcompound)
    {
        super.a(nbttagcompound);
		ID = nbttagcompound.f("ID");
		numberOfTrains = nbttagcompound.f("numberOfTrains");
		isAttached = nbttagcompound.o("isAttached");
		linked = nbttagcompound.o("linked");
		

		r = nbttagcompound.i("motionX");
		t = nbttagcompound.i("motionZ");
        Link1 = nbttagcompound.i("Link1");
        Link2 = nbttagcompound.i("Link2");
        pushX = nbttagcompound.i("PushX");
        pushZ = nbttagcompound.i("PushZ");

        fuelTrain = nbttagcompound.e("fuelTrain");
        
        no nbttaglist = nbttagcompound.n("Items");
        // Slots are filled only from saved entries; any slot with no entry stays null.
        locoInvent = new aan[a()];
        for (int i = 0; i < nbttaglist.d(); i++)
        {
            ady nbttagcompound1 = (ady)nbttaglist.a(i);
            // The byte is masked with 0xff to 0–255, and entries outside the array are skipped.
            int j = nbttagcompound1.d("Slot") & 0xff;
            if (j >= 0 && j < locoInvent.length)
            {
                locoInvent[j] = aan.a(nbttagcompound1);
            }
        }

    }
	
	public int a()
	{
		return inventorySize;
	}
	
	
	public aan k_(int i)
	{
		return locoInvent[i];
	}

	public aan b(int i)
	{
		if(locoInvent[i] != null)
		{
			aan itemstack = locoInvent[i];
			locoInvent[i] = null;
			return itemstack;
		} else
		{
			return null;
		}
	}

	public aan a(int i, int j)
	{
		if(locoInvent[i] != null)
		{
			// If the request covers the whole stack, the slot is emptied and the stack returned.
			// Otherwise the slot's own a(j) result is returned, and the slot is cleared if its
			// count falls to zero.
			if(locoInvent[i].a <= j)
			{
				aan itemstack = locoInvent[i];
				locoInvent[i] = null;
				return itemstack;
			}
			aan itemstack1 = locoInvent[i].a(j);
			if(locoInvent[i].a == 0)
			{
				locoInvent[i] = null;
			}
			return itemstack1;
		} else
		{
			return null;
		}
	}

	public void a(int i, aan itemstack)
	{
		locoInvent[i] = itemstack;
		// Stack counts above d() are cut down to d().
		if(itemstack != null && itemstack.a > d())
		{
			itemstack.a = d();
		}
	}

	public String c()
	{
		return "Heavy Steam Locomotive";
	}

	public boolean isFuelled()
	{
		return fuelTrain > 0;
	}

	public int c_2(int i)
	{
		// Integer scaling of fuel into the range 0 to i. For example, fuelTrain 200 with i 50
		// gives 25.
		return fuelTrain * i / 400;
	}

	public boolean c(yw entityplayer)
	{
		playerEntity = entityplayer;
		// A true result from super.c makes this return false without mounting, and a refusing
		// Forge hook ends the interaction without mounting.
		if(super.c(entityplayer))
		{
			return false;
		}
		if(!ForgeHooks.onMinecartInteract(this, entityplayer))
		{
			return true;
		}
		if(!k.F)
		{
			// another player is already riding
			if(i != null && i instanceof yw && i != entityplayer)
			{
				return true;
			}
			if(!k.F)
			{
				entityplayer.h(this);
			}
		}
		return true;
	}

	public void e()
	{
	}

	public void f()
	{
	}
	

	
	/**
	 * @return Whether this cart stores items
	 */
	public boolean isStorageCart()
	{
		return false;
	}

	/**
	 * @return Whether this cart moves under its own power
	 */
	public boolean isPoweredCart()
	{
		return true;
	}

	public boolean canBeRidden()
	{
		return true;
	}

	/**
	 * Drops the items returned by getItemsDropped.
	 */
	public void dropCartAsItem()
	{
		for (Object item : getItemsDropped())
		{
			a((aan) item, 0.0F);
		}
	}

	/**
	 * Called to know the items to be dropped.
	 * 
	 * @return The items to be dropped in an array list
	 * 
	 */
	public List getItemsDropped()
	{
		List items = new ArrayList();
		items.add(new aan(mod_Train.MinecartHeavySteamItem));
		return items;
	}

	/**
	 * Gets the cart ItemStack.
	 * 
	 * @return The ItemStack of the cart
	 * 
	 */
	public aan getCartItem()
	{
		return MinecraftForge.getItemForCart(this);
	}

	protected void updateFuelTrain()
	{
		// At zero or above, fuel is decremented, so 0 becomes -1. Each later call then clears the
		// pushes and multiplies r and t by 0.8.
		if(fuelTrain < 0)
		{
			pushZ = 0.0D;
			pushX = 0.0D;
			r *= 0.8D;
			t *= 0.8D;
		} else
		{
			fuelTrain--;
			// Water is drained with a chance of 1 in waterConsumption per fuel step, and only
			// while some is stored.
			if(U.nextInt(waterConsumption) == 0)
			{
				if(stored > 0)
				{
					empty(1, true);
				}
			}
		}
	}

	protected void Smoke()
	{
		if(fuelTrain > 0)
		{
			// Smoke is placed about 3 blocks ahead in the direction of travel, and only when
			// motion lies along a single axis; diagonal motion gives none.
			if(r > 0.0D && t == 0.0D)
			{
				k.a("largesmoke", o + 3.1D, p + 2.0000000000000040D, q, 0.0D, 0.0D, 0.0D);
				k.a("largesmoke", o + 3D, p + 2.15D, q, 0.0D, 0.0D, 0.0D);
			} else if(r < 0.0D && t == 0.0D)
			{
				k.a("largesmoke", o - 3.1D, p + 2.0000000000000040D, q, 0.0D, 0.0D, 0.0D);
				k.a("largesmoke", o - 3D, p + 2.0000000000000040D, q, 0.0D, 0.0D, 0.0D);
			} else if(t > 0.0D && r == 0.0D)
			{
				k.a("largesmoke", o, p + 2.0000000000000040D, q + 3.1D, 0.0D, 0.0D, 0.0D);
				k.a("largesmoke", o, p + 2.0000000000000040D, q + 3D, 0.0D, 0.0D, 0.0D);
			} else if(t < 0.0D && r == 0.0D)
			{
				k.a("largesmoke", o, p + 2.0000000000000040D, q - 3.1D, 0.0D, 0.0D, 0.0D);
				k.a("largesmoke", o, p + 2.0000000000000040D, q - 3D, 0.0D, 0.0D, 0.0D);
			}
		}
	}

    public float getOptimalDistance(ama cart)
    {
        return 0.1f + 0.5f;
    }

    public boolean canBeAdjusted(ama cart)
    {
        return canBeAdjusted;
    }
    
	public double setCustomSpeed(double speed) 
	{
		// A speed of zero selects the SpeedHandler.HEAVYSTEAM default, and the chosen value is
		// also returned.
		return locoMaxSpeed = speed != 0.0D ? speed : SpeedHandler.HEAVYSTEAM;
	}
	
	public double getCustomSpeed() 
	{
		// The stored maximum is divided by speedDivider before it is returned.
		return locoMaxSpeed / speedDivider;
	}
	
	public boolean canOverheat()
	{
		// Overheating is enabled only when the configured heating time is positive.
		return HandleOverheating.HEAVY_STEAM_HEATINGTIME > 0;
	}

	public int getOverheatTime()
	{
		return HandleOverheating.HEAVY_STEAM_HEATINGTIME;
	}

	public int getExplosionRadius()
	{
		return HandleOverheating.HEAVY_STEAM_EXPLOSION_RADIUS;
	}

	public int getWaterConsumption()
	{
		return FuelHandler.HEAVYSTEAM_WATER;
	}
	
	public int getFuelConsumption()
	{
		return FuelHandler.HEAVYSTEAM_FUEL;
	}
	
	public aan item;
	public double pushX;
	public double pushZ;
	private static int KEY_ACC;
	private static int KEY_DEC;
	private static int KEY_TURNLEFT;
	private static int KEY_TURNRIGHT;
	private static int KEY_HORN;
	public int SteamRunSoundLength;
	/**
	 * The number of updates left before another run sound may play.
	 */
	private int soundPosition;
	public String SteamIdleSound;
	public int SteamIdleSoundLength;
	public String SteamRunSound;
	private String SteamWistle;
	yw playerEntity;
	private int KEY_INV;
}
