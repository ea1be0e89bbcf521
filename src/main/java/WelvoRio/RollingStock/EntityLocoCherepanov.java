/*
 * Runs a rideable, fuel-burning locomotive cart with its own item inventory. Each tick J_ polls
 * the rider's keys and passes codes to pressKey, which either forwards them through
 * keyHandler.sendKeyControlsPacket when k.F is set or acts on them locally: it opens a screen,
 * accelerates, brakes or sounds the horn. After super.J_, and only when k.F is clear, the tick may
 * emit smoke and burn fuel, then plays a run sound with a countdown set by speed. Fuel, links,
 * motion and the locoInvent slots are written by b(ady) and read back by a(ady) under matching
 * keys.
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

public class EntityLocoCherepanov extends SteamTrain implements io
{

    public EntityLocoCherepanov(xd world)
    {
        super(world);
		initLocoSteam();
    }
    
    /**
     * Called from the world-only constructor, so every instance starts with zero fuel and an empty
     * inventory of inventorySize slots. The static key fields are rewritten from mod_Train's key
     * names each time a cart is built.
     */
    public void initLocoSteam() 
    {
        fuelTrain = 0;
		locoInvent = new aan[inventorySize];
		
		SteamIdleSound = "steam_idle";
		SteamIdleSoundLength = mod_Train.SteamIdleSoundLenght;
		SteamRunSound = "steam_run";
		SteamRunSoundLength = mod_Train.SteamRunSoundLenght;
		SteamWistle = "steam_horn";
		
		soundPosition = 0;

        KEY_ACC = Keyboard.getKeyIndex(mod_Train.Key_Acc);
        KEY_DEC = Keyboard.getKeyIndex(mod_Train.Key_Dec);
        KEY_INV = Keyboard.getKeyIndex(mod_Train.Key_Invent);
        KEY_HORN = Keyboard.getKeyIndex(mod_Train.Key_Horn);
    }

    protected void b()
    {
        // Registers indices 16 to 19 through ac.a with a byte 0 and the integers 0, 1 and 0 as
        // starting values.
        ac.a(16, new Byte((byte)0));
        ac.a(17, new Integer(0));
        ac.a(18, new Integer(1));
        ac.a(19, new Integer(0));
    }

    public EntityLocoCherepanov(xd world, double x, double y, double z)
    {
        this(world);
        // Feeds y + H into d, then clears r, s and t and copies the raw coordinates into l, m and
        // n.
        this.d(x, y + H, z);
        r = 0.0D;
        s = 0.0D;
        t = 0.0D;
        l = x;
        m = y;
        n = z;
    }

    public void i_()
    {
        (this.i).d(o, p + this.l() + (this.i).P() + 0.24D, q);
    }

    public boolean shouldRiderSit()
    {
        return false;
    }

    public boolean a(md damagesource, int damage)
    {
        if (k.F)
        {
            return true;
        }
        else
        {
            super.a(damagesource, damage);
            h(-r());
            d(10);
            K();
            c(o() + damage * 10);

            if (o() > 40)
            {
            	if(this.i != null)
            	{
            		this.i.h(this);
            	}
            	
                this.A();
                this.dropCartAsItem();
            }

            return true;
        }
    }

    /**
     * J is multiplied by zero, so the result is the fixed -0.3F widened to double, about -0.3.
     */
    public double l()
    {
        return (J * 0.0D) - 0.3F;
    }

    public void A()
    {
        // G is set before the k.F check, so it changes even when k.F makes the method return
        // early.
        this.G = true;

        if (k.F)
        {
            return;
        }
        
        for (int slot = 0; slot < a(); slot++)
        {
            aan itemstack = this.k_(slot);

            if (itemstack == null)
            {
                continue;
            }

            float f = U.nextFloat() * 0.8F + 0.1F;
            float f1 = U.nextFloat() * 0.8F + 0.1F;
            float f2 = U.nextFloat() * 0.8F + 0.1F;

            while (itemstack.a > 0)
            {
                // Each dropped entity takes 10 to 30 from field a, capped by what is left. For
                // example, a value of 45 with a first roll of 30 leaves 15, and the second entity
                // takes all 15.
                int i1 = U.nextInt(21) + 10;

                if (i1 > itemstack.a)
                {
                    i1 = itemstack.a;
                }

                itemstack.a -= i1;
                fq entityitem = new fq(k, o + f, p + f1, q + f2, new aan(itemstack.c, i1, itemstack.i()));
                float f3 = 0.05F;
                entityitem.r = (float)U.nextGaussian() * f3;
                entityitem.s = (float)U.nextGaussian() * f3 + 0.2F;
                entityitem.t = (float)U.nextGaussian() * f3;
                k.a(entityitem);
            }
        }
    }
	
    /**
     * Codes are 4 for accelerate, 5 for brake, 7 for the screen and 8 for the horn. When k.F is
     * set, nothing but the packet send runs.
     */
    public void pressKey(int key)
    {
        if (k.F)
        {
            keyHandler.sendKeyControlsPacket(key);
            return;
        }
    	
        Minecraft minecraft = ModLoader.getMinecraftInstance();
        
        if(key == 7)
        {
        	minecraft.h.openGui(mod_Train.inst, 79, k, (int)o, (int)p, (int)q);
        }
        
        if (key == 4 && this.fuelTrain > 0 && this.stored > 0)
        {
        	// Acceleration needs both fuelTrain and stored above zero, and then succeeds only on
        	// about one call in four. The push comes from the rider's r and t, so it follows the
        	// rider's motion rather than the cart's own.
        	if(U.nextInt(4) == 0)                          
			{                                                 
				r += this.i.r * Handle_Accel_Brake.CHEREPANOV_ACCEL;       
				t += this.i.t * Handle_Accel_Brake.CHEREPANOV_ACCEL;      
			}                                                 
        }

		if(key == 5) 
		{                                                     
			// Braking is a plain multiply, so it needs no fuel and scales r and t by the same
			// factor on every call while the key is held.
			r *= Handle_Accel_Brake.CHEREPANOV_BRAKE;     
			t *= Handle_Accel_Brake.CHEREPANOV_BRAKE;     
		}
		
		if(key == 8)
		{
			this.k.a(this, SteamWistle, 1.0F, 1.0F);
		}
    }

    @Override
    public void J_()
    {
    	Minecraft minecraft = ModLoader.getMinecraftInstance();
    	
    	// Keys are read only while no screen is open and minecraft.h.j is this cart, so a held key
    	// fires once per tick.
    	if(!ModLoader.isGUIOpen(null))
        {
            if(minecraft.h.j != null && minecraft.h.j == this)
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
        }
    	
        super.J_();
        
		if (k.F)
		{
			return;
		}
		
        // Smoke and fuel use run on about one tick in four, as on the other locomotives.
        if(U.nextInt(4) == 0)
        {
            Smoke();
            updateFuelTrain();
        }
		
        if(this.fuelTrain > 0)
        {
			// Speed is the horizontal length of (r, t). For example, r 0.03 and t 0.04 give 0.05,
			// which falls in the first band: pitch 0.1 and a wait of 15 ticks.
			double motion = Math.sqrt(this.r * this.r + this.t * this.t);
            // A new sound starts only once soundPosition has counted down to 0. A speed of exactly
            // 0.06 or 0.2 matches no band, so no sound starts that tick.
            if(motion > 0.001D && motion < 0.06D && soundPosition == 0) 
			{
				this.k.a(this, "steam_run", 1.0F, 0.1F);                                   
				soundPosition = 15; 
			}                                                 
			else if(motion > 0.06D && motion < 0.2D && soundPosition == 0) 
			{
				this.k.a(this, "steam_run", 1.0F, 0.4F);                                   
				soundPosition = 11; 
			}                                                 
			else if(motion > 0.2D && soundPosition == 0) 
			{
				this.k.a(this, "steam_run", 1.0F, 0.5F);                                   
				soundPosition = 8; 
			}
			if(soundPosition >0) 
			{                                                  
				soundPosition --;                                  
			}
        }
        // Slots 0 and 1 go to checkInvent on every tick where k.F is clear, even with no fuel.
        checkInvent(locoInvent[0], locoInvent[1], this);
	}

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
        // fuelTrain is stored as a short, and a(ady) reads it back with e("fuelTrain").
        nbttagcompound.a("fuelTrain", (short)fuelTrain);
		
        no nbttaglist = new no();

        for (int i = 0; i < locoInvent.length; i++)
        {
            if (locoInvent[i] != null)
            {
                ady nbttagcompound1 = new ady();
                // Only filled slots are written, each tagged with its index as a byte.
                nbttagcompound1.a("Slot", (byte)i);
                locoInvent[i].b(nbttagcompound1);
                nbttaglist.a(nbttagcompound1);
            }
        }

        nbttagcompound.a("Items", nbttaglist);
    }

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
        // The array is rebuilt at a() = inventorySize, so slots missing from the tag list stay
        // null.
        locoInvent = new aan[a()];

        for (int i = 0; i < nbttaglist.d(); i++)
        {
            ady nbttagcompound1 = (ady)nbttaglist.a(i);
            // Masking with 0xff maps the stored byte to 0 to 255, and the bounds check skips any
            // index beyond the array.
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
        if (locoInvent[i] != null)
        {
            aan removed = locoInvent[i];
            locoInvent[i] = null;
            return removed;
        }
        else
        {
            return null;
        }
    }

    /**
     * Removes up to j from slot i. When field a is at most j, the whole stack leaves the slot.
     * Otherwise the stack's a(j) result is returned, and the slot is cleared if its field a then
     * reads 0.
     */
    public aan a(int i, int j)
    {
        if (locoInvent[i] != null)
        {
            if (locoInvent[i].a <= j)
            {
                aan itemstack = locoInvent[i];
                locoInvent[i] = null;
                return itemstack;
            }

            aan itemstack1 = locoInvent[i].a(j);

            if (locoInvent[i].a == 0)
            {
                locoInvent[i] = null;
            }
            return itemstack1;
        }
        else
        {
            return null;
        }
    }

    public void a(int i, aan itemstack)
    {
        locoInvent[i] = itemstack;

        // A stack whose field a exceeds d() is cut down to d() before it stays in the slot.
        if (itemstack != null && itemstack.a > d())
        {
            itemstack.a = d();
        }
    }
	
    public String c()
	{
		return "Cherepanov";
	}
	
    public boolean isFuelled()
    {
        return this.fuelTrain > 0;
    }

    /**
     * Scales remaining fuel against 400. For example, fuelTrain 200 with i 20 gives 200 * 20 / 400
     * = 10, and integer division rounds down.
     */
    public int c_2(int i)
    {
        return this.fuelTrain * i / 400;
    }
	
	public aan item;

    /**
     * Records the player first, returns false when super.c accepts the interaction, and returns
     * true when ForgeHooks.onMinecartInteract refuses it. Otherwise entityplayer.h(this) runs
     * unless i already holds a different yw.
     */
    public boolean c(yw entityplayer)
    {
    	this.playerEntity = entityplayer;
    	
		if (super.c(entityplayer))
        {
            return false;
        }
		
        if (!ForgeHooks.onMinecartInteract(this, entityplayer))
        {
            return true;
        }
		else
		{
            if (!k.F)
            {
            	if(this.i != null && this.i instanceof yw && this.i != entityplayer)
                {
                    return true;
                }

                if(!this.k.F)
                {
                	entityplayer.h(this);
                }
            }
            
            return true;
        }
	}

    public void e() {}
    public void f() {}
    public boolean isStorageCart() { return false; }
    public boolean isPoweredCart() { return true; }
	public boolean canBeRidden() {return true;}

    protected void updateFuelTrain()
    {
		// A call at fuelTrain 0 still decrements it to -1. Only from then on do later calls clear
		// both push values and multiply r and t by 0.8, so 0.5 becomes 0.4.
		if(fuelTrain < 0)
        {
            this.pushZ = 0;
            this.pushX = 0;
            this.r *= 0.8D;
            this.t *= 0.8D;
        }
        else
        {
            fuelTrain--;
			// When stored is positive, each burning call has a one in waterConsumption chance of
			// calling empty(1, true).
			if (U.nextInt(waterConsumption) == 0 && stored > 0)
			{
				empty(1, true);
			}
        }
    }

	protected void Smoke()
	{
        // Smoke appears only when motion lies along exactly one axis. Diagonal motion, or none at
        // all, emits nothing. Each case makes one high puff 1.3 ahead and 2 up, plus two low puffs
        // 1.2 ahead and 0.2 to each side.
        if(this.fuelTrain > 0)
        {
            if(r > 0.0D && t == 0.0D)
            {
            	k.a("largesmoke", this.o + 1.3D, this.p + 2D, this.q, 0D, 0D, 0D);
            	k.a("largesmoke", this.o + 1.2D, this.p + 0.2D, this.q + 0.2D, 0D, 0D, 0D);
            	k.a("largesmoke", this.o + 1.2D, this.p + 0.2D, this.q - 0.2D, 0D, 0D, 0D);
            }
            else if(r < 0.0D && t == 0.0D)
            {
            	k.a("largesmoke", this.o - 1.3D, this.p + 2D, this.q, 0D, 0D, 0D);
            	k.a("largesmoke", this.o - 1.2D, this.p + 0.2D, this.q + 0.2D, 0D, 0D, 0D);
            	k.a("largesmoke", this.o - 1.2D, this.p + 0.2D, this.q - 0.2D, 0D, 0D, 0D);
            }
            else if(t > 0.0D && r == 0.0D)
            {
            	k.a("largesmoke", this.o, this.p + 2D, this.q + 1.3D, 0D, 0D, 0D);
            	k.a("largesmoke", this.o + 0.2D, this.p + 0.2D, this.q + 1.2D, 0D, 0D, 0D);
            	k.a("largesmoke", this.o - 0.2D, this.p + 0.2D, this.q + 1.2D, 0D, 0D, 0D);
            }
            else if(t < 0.0D && r == 0.0D)
            {
            	k.a("largesmoke", this.o, this.p + 2D, this.q - 1.3D, 0D, 0D, 0D);
            	k.a("largesmoke", this.o + 0.2D, this.p + 0.2D, this.q - 1.2D, 0D, 0D, 0D);
            	k.a("largesmoke", this.o - 0.2D, this.p + 0.2D, this.q - 1.2D, 0D, 0D, 0D);
            }
        }
	}
	
	public float getOptimalDistance(ama cart)
	{
		return 0.43F;
	}
	
	public boolean canBeAdjusted(ama cart)
	{
		return this.canBeAdjusted;
	}
	
	/**
	 * Any nonzero request is stored as locoMaxSpeed. Zero falls back to SpeedHandler.CHEREPANOV.
	 * Either way the assigned value is returned.
	 */
	public double setCustomSpeed(double speed)
    {
    	if(speed != 0.0D)
    	{
    		return locoMaxSpeed = speed;
    	}
		
		return locoMaxSpeed = SpeedHandler.CHEREPANOV;
    }
    
    public double getCustomSpeed()
    {
    	// Returns the stored top speed divided by speedDivider, not the raw locoMaxSpeed.
    	return locoMaxSpeed / speedDivider;
    }
	
	public boolean canOverheat()
    {
        // Overheating is on only when the configured heating time is positive.
        return HandleOverheating.CHEREPANOV_HEATINGTIME > 0;
    }

    public int getOverheatTime()
    {
        return HandleOverheating.CHEREPANOV_HEATINGTIME;
    }

    public int getExplosionRadius()
    {
        return HandleOverheating.CHEREPANOV_EXPLOSION_RADIUS;
    }
	
	public int getWaterConsumption()
	{
		return FuelHandler.CHEREPANOV_WATER;
	}

    public int getFuelConsumption()
    {
        return FuelHandler.CHEREPANOV_FUEL;
    }
	
	private static int KEY_ACC;
    private static int KEY_DEC;
	private static int KEY_TURNLEFT;
    private static int KEY_TURNRIGHT;
    private static int KEY_HORN;
	
	public int SteamRunSoundLength;
	/**
	 * Ticks left before J_ may start another run sound. It is decremented only while fuelTrain is
	 * positive.
	 */
	private int soundPosition;
	public String SteamIdleSound;
	public int SteamIdleSoundLength;
	public String SteamRunSound;
	private String SteamWistle;
	
	// push components along X and Z, saved as "PushX" / "PushZ"
	public double pushX; 
    public double pushZ;
		
	yw playerEntity;
	
	private int KEY_INV;
	
	@Override public void dropCartAsItem() 
	{
		// Each stack from getItemsDropped, here a single locomotive item, is passed to a with
		// 0.0f.
		for (aan item : (List<aan>) getItemsDropped())
            a(item, 0.0f);
	}
	
	@Override public List getItemsDropped() 
	{
	    List items = new ArrayList();
		items.add(new aan(mod_Train.MinecartLocoCherepanovItem));
        return items;
	}
	
	@Override public aan getCartItem() 
	{
		return MinecraftForge.getItemForCart(this);
	}
}
