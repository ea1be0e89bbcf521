/*
 * Defines a steam locomotive cart that reads movement, inventory and horn keys each tick while
 * minecraft.h.j is this cart, and passes them to pressKey. After that, unless k.F is set, it burns
 * fuel, spends water, makes smoke and plays run sounds. Fuel lives in fuelTrain: updateFuelTrain
 * lowers it on a random quarter of ticks, and the slot scan in J_ refills it from the 17-slot
 * locoInvent by taking one item once it is no longer above zero. The inventory methods read and
 * write that same array, and the NBT methods save and restore it along with the fuel, motion, push
 * and link fields.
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

public class EntityLocoSteamForneyBrown extends SteamTrain implements io
{
    public aan item;

    // push values, stored with the cart
    public double pushX;
    public double pushZ;

    private static int KEY_ACC;
    private static int KEY_DEC;
    private static int KEY_TURNLEFT;
    private static int KEY_TURNRIGHT;
    private static int KEY_HORN;

    public int SteamRunSoundLength;
    /**
     * Countdown of fuelled ticks before J_ may start the next run sound. Zero means a sound may
     * start now; J_ sets it to 15, 11 or 8 depending on speed.
     */
    private int soundPosition;
    public String SteamIdleSound;
    public int SteamIdleSoundLength;
    public String SteamRunSound;
    private String SteamWistle;
    yw playerEntity;
    private int KEY_INV;

    public EntityLocoSteamForneyBrown(xd world)
    {
        super(world);
        initLocoSteam();
    }
     
    /**
     * Runs from the constructor, so locoInvent already has 17 slots before any inventory method or
     * a() is used. The key indexes are static, so each new instance reloads them from the
     * mod_Train settings.
     */
    public void initLocoSteam()
    {
        fuelTrain = 0;
        maxTank = 100;
        
        inventorySize = 17;
        locoInvent = new aan[inventorySize];

        SteamIdleSound   = "steam_idle";
        SteamIdleSoundLength = mod_Train.SteamIdleSoundLenght;
        SteamRunSound = "steam_run";
        SteamRunSoundLength = mod_Train.SteamRunSoundLenght;
        SteamWistle = "steam_horn";
        soundPosition = 0; //start silent
        
        KEY_ACC = Keyboard.getKeyIndex(mod_Train.Key_Acc);
        KEY_DEC = Keyboard.getKeyIndex(mod_Train.Key_Dec);
        KEY_INV = Keyboard.getKeyIndex(mod_Train.Key_Invent);
        KEY_HORN = Keyboard.getKeyIndex(mod_Train.Key_Horn);
        
    }
    
    protected void b()
    {
        ac.a(16, new Byte((byte)0));
        ac.a(17, new Integer(0));
        ac.a(18, new Integer(1));
        ac.a(19, new Integer(0));
    }

    /**
     * Places the cart raised by H, clears r, s and t, and copies the spawn point into l, m and n.
     */
    public EntityLocoSteamForneyBrown(xd world, double x, double y, double z)
    {
        this(world);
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

       // The offset above p is l() plus i.P() plus 0.45. Since l() gives −0.3, that comes to i.P()
       // plus 0.15.
       i.d(o, p + l() + i.P() + 0.45D, q);

    }

    /**
     * When k.F is set this returns true before anything changes. Otherwise each hit adds damage
     * times 10 to o(). Starting from 0, a hit of 3 reaches 30 and the cart stays, while a hit of 5
     * reaches 50, which is above 40: i is let go, the contents are spilled and the cart item is
     * dropped.
     */
    public boolean a(md damagesource, int damage)
    {
        if (k.F)
        {
            return true;
        }
        super.a(damagesource, damage);
        h(-r());
        d(10);
        K();
        c(o() + damage * 10);

        if (o() > 40)
        {
            if (this.i != null)
            {
                this.i.h(this);
            }

           A();
           dropCartAsItem();
        }
        return true;
    }

    public double l()
    {
        // J is multiplied by zero, so for any finite J the result is −0.3.
        return J * 0.0D + (-0.3F);
    }

    public void A()
    {
        G = true;

        if (k.F)
        {
            return;
        }

        // Each stack is thrown out in random chunks of 10 to 30, and a chunk is capped at what is
        // left. A stack of 45 could leave as 22 and then 23. Each chunk gets small Gaussian
        // sideways motion and a 0.2 upward push.
        for (int i = 0; i < a(); i++)
        {
            aan itemstack = k_(i);

            if (itemstack == null)
            {
                continue;
            }

            float f = U.nextFloat() * 0.8F + 0.1F;
            float f1 = U.nextFloat() * 0.8F + 0.1F;
            float f2 = U.nextFloat() * 0.8F + 0.1F;

            while (itemstack.a > 0)
            {
                int j = U.nextInt(21) + 10;

                if (j > itemstack.a)
                {
                    j = itemstack.a;
                }

                itemstack.a -= j;

                fq entityitem = new fq(k, o + f, p + f1, q + f2, new aan(itemstack.c, j, itemstack.i()));
                float f3 = 0.05F;
                entityitem.r = (float)U.nextGaussian() * f3;
                entityitem.s = (float)U.nextGaussian() * f3 + 0.2F;
                entityitem.t = (float)U.nextGaussian() * f3;
                k.a(entityitem);
            }
        }
    }

    
    public void pressKey(int key)
    {
        // When k.F is set the key is only sent on through keyHandler, and nothing changes here.
        if (k.F)
        {
            keyHandler.sendKeyControlsPacket(key);
            return;
        }

        Minecraft minecraft = ModLoader.getMinecraftInstance();

        if(key == 7)
        {
            minecraft.h.openGui(mod_Train.inst, 91, k, (int)o, (int)p, (int)q);
        }
        
        if (key == 4)
        {
            // Acceleration needs both fuel and stored water. Even then it applies on only one call
            // in four, adding i's r and t scaled by the Forney acceleration factor.
            if((fuelTrain > 0) && (stored > 0))
            {
                if(U.nextInt(4) == 0)
                {
                    r += (this.i.r * Handle_Accel_Brake.FORNEY_STEAM_ACCEL);
                    t += (this.i.t * Handle_Accel_Brake.FORNEY_STEAM_ACCEL);
                }
            }
        }
        
        if (key == 5)
        {
            // Braking scales the current r and t by a factor each call, so holding the key shrinks
            // them step by step.
            r *= Handle_Accel_Brake.FORNEY_STEAM_BRAKE;
            t *= Handle_Accel_Brake.FORNEY_STEAM_BRAKE;
        }
      if (key == 8)
        {
            k.a(this, SteamWistle, 1.0F, 1.0F);
        }
    }

    public void J_()
    {
        Minecraft minecraft = ModLoader.getMinecraftInstance();

        // Keys are polled only when no GUI is open and minecraft.h.j is this cart. Several keys
        // held at once are each handled in the same tick.
        if (!ModLoader.isGUIOpen(null))
       {

          if (minecraft.h.j != null)
           {
               if (minecraft.h.j == this)
               {
                   if (Keyboard.isKeyDown(KEY_ACC))
                    {
                       pressKey(4);
                   }

                   if (Keyboard.isKeyDown(KEY_DEC))
                    {
                       pressKey(5);
                    }

                    if (Keyboard.isKeyDown(KEY_INV))
                    {
                       pressKey(7);
                    }
                    
                      
                    if (Keyboard.isKeyDown(KEY_HORN))
                    {
                       pressKey(8);
                    }

               }
            }
        }
        // super.J_ runs before the k.F check, so the base update happens in both cases.
        super.J_();
        
        if (k.F)
        {
            return;
        }
        if (U.nextInt(4) == 0){
            Smoke();
            updateFuelTrain();
        }
        
        // Speed is the horizontal magnitude of r and t. For example, r = 0.1 and t = 0 give 0.1,
        // which falls in the middle band: the sound plays with 0.4 and the countdown is set to 11.
        // A speed of exactly 0.06 or 0.2 matches no band.
        if (fuelTrain > 0) 
        {   double speed = Math.sqrt(r * r + t * t);
            if ((speed > 0.001)&&(speed < 0.06) && soundPosition == 0)
            {
                k.a(this, "steam_run",1.0F, 0.1F);
                soundPosition = 15;
            }
            if ((speed > 0.06)&&(speed < 0.2) & soundPosition == 0)
            {
                k.a(this, "steam_run",1.0F, 0.4F);
                soundPosition = 11;
            }
            if ((speed > 0.2) & soundPosition == 0)
            {
                k.a(this, "steam_run", 1.0F, 0.5F);
                soundPosition = 8;
            }
        // The countdown only falls while fuelTrain is above zero, so it pauses while the cart is
        // unfuelled.
        if (soundPosition >0)
            {
                soundPosition --;
            }
        }
         
        
        // Only a slot holding an item with a non-zero steamFuelLast can refill fuel. The first
        // such slot found while fuelTrain is zero or below sets fuelTrain to that item's value and
        // gives up one item through a(i, 1). If that value is positive, later slots are skipped
        // for this tick.
        checkInvent(locoInvent[0], locoInvent[1], this);
        for(int i = 0; i < locoInvent.length; i++)
        {
            if((locoInvent[i] == null) || (steamFuelLast(locoInvent[i]) == 0))
            {
                if((locoInvent[i] == null) || (steamFuelLast(locoInvent[i]) == 0) || (fuelTrain > 0) || k.F)
                    continue;
                fuelTrain = steamFuelLast(locoInvent[i]);

                if(!k.F)
                    a(i, 1);
                continue;
            }

            if((fuelTrain > 0) || k.F)
                continue;
            fuelTrain = steamFuelLast(locoInvent[i]);

            if(!k.F)
                a(i, 1);
        }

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

        // fuelTrain is written as a short, so values outside the short range wrap when saved. Only
        // filled slots are written, each tagged with its index.
        nbttagcompound.a("fuelTrain", (short)fuelTrain);
        no nbttaglist = new no();

        for(int i = 0; i < locoInvent.length; i++)
        {
            if(locoInvent[i] != null)
            {
                ady nbttagcompound1 = new ady();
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
        // The array is rebuilt at a() size. Each Slot byte is masked with 0xff to 0 to 255, and
        // indexes beyond the array are dropped.
        locoInvent = new aan[a()];

        for(int i = 0; i < nbttaglist.d(); i++)
        {
            ady nbttagcompound1 = (ady)nbttaglist.a(i);
            int j = nbttagcompound1.d("Slot") & 0xff;

            if(j >= 0 && j < locoInvent.length)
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
    
    /**
     * Takes the whole stack out of the slot and leaves it empty.
     */
    public aan b(int i)
    {
        if (locoInvent[i] != null) {
            aan itemstack = locoInvent[i];
            locoInvent[i] = null;
            return itemstack;
        }
        else{
            return null;
        }
    }
    
    /**
     * Asking for at least the stack's count hands over the whole stack. Otherwise a(j) splits j
     * items off, and the slot is cleared if that leaves zero.
     */
    public aan a(int i, int j)
    {
        if (locoInvent[i] != null) {
            
            if (locoInvent[i].a <= j) {
                aan itemstack = locoInvent[i];
                locoInvent[i] = null;
                return itemstack;
            }
            
            aan itemstack1 = locoInvent[i].a(j);
            
            if (locoInvent[i].a == 0) {
                locoInvent[i] = null;
            }
            
            return itemstack1;
        }
        else {
            return null;
        }
    }
    
    /**
     * Oversized stacks are cut down to d() items as they are stored.
     */
    public void a(int i, aan itemstack)
    {
        locoInvent[i] = itemstack;
        if (itemstack != null && itemstack.a > d()) {
            itemstack.a = d();
        }
    }

    public String c()
    {
        return "Forney";
    }

    public boolean isFuelled()
    {
        return (fuelTrain > 0);
    }


    /**
     * Scales fuel into a range of 0 to i with integer division. For example, fuelTrain 200 and i
     * 50 give 25.
     */
    public int c_2(int i)
    {
        return (fuelTrain * i) / 400;
    }

    
    /**
     * The player is recorded before any check runs. The method returns false if super.c handles
     * the click, and true without mounting if the Forge hook vetoes it. When k.F is clear it also
     * returns true, without mounting, if another yw already occupies i; otherwise the player
     * mounts this cart.
     */
    public boolean c(yw entityplayer)
    {
        playerEntity = entityplayer;
        
        if (super.c(entityplayer))
        {
            return false;
        }

        if (!ForgeHooks.onMinecartInteract(this, entityplayer))
        {
            return true;
        }

        if (!k.F)
        {
            if ((i != null) && (i instanceof yw) && (i != entityplayer))
            {
                return true;
            }
        }

        if (!k.F)
        {
           entityplayer.h(this);
        }

        return true;
 
    }

    
    public void e()
    {
    }

    
    public void f()
    {
    }

    
    public boolean isStorageCart()
    {
        return false;
    }

    
    public boolean isPoweredCart()
    {
        return true;
    }
    
    
    public boolean canBeRidden() {
        return true;
    }

    
    public void dropCartAsItem()
    {
        // getItemsDropped holds a single locomotive item, so one item drops.
        for (Object item : getItemsDropped()) {
            a((aan)item, 0.0f);
        }
    }
    
    public List getItemsDropped() {
        List items = new ArrayList();
        items.add(new aan(mod_Train.MinecartLocoForneyBrownItem));
        return items;
    }
    
    public aan getCartItem()
    {
        return MinecraftForge.getItemForCart(this);
    }


    
    protected void updateFuelTrain()
    {
    // Below zero, each call clears the push and cuts r and t by a fifth: for example, r 0.5
    // becomes 0.4. At zero or above, fuel drops by one, and one water unit is spent with chance 1
    // in waterConsumption, which must be positive for nextInt.
    if (fuelTrain < 0)
    {
    pushZ = 0.0D;
    pushX = 0.0D;
    r *= 0.8D;
    t *= 0.8D;  
    }
    else
    {
        fuelTrain--;

        if ((U.nextInt(waterConsumption) == 0) && (stored > 0))
               {
        empty(1, true);
               }
    }
    }
    
    
    protected void Smoke()
    {
        if (fuelTrain > 0)
        {
           

            // Smoke appears only when the cart moves along exactly one axis. It puffs 1.40 ahead
            // in the direction of travel and 2.15 up, and diagonal motion makes none.
            if((r > 0.0D) && (t == 0.0D))
            {
                k.a("largesmoke", (o + 1.40D), (p + 2.15D), q, 0.0D, 0.0D, 0.0D);
            }

            if((r < 0.0D) && (t == 0.0D))
            {
                k.a("largesmoke", (o - 1.40D), (p + 2.15D), q, 0.0D, 0.0D, 0.0D);
            }

            if((t > 0.0D) && (r == 0.0D))
            {
                k.a("largesmoke", o, (p + 2.15D), (q + 1.40D), 0.0D, 0.0D, 0.0D);
            }

            if((t < 0.0D) && (r == 0.0D))
            {
                k.a("largesmoke", o, (p + 2.15D), (q - 1.40D), 0.0D, 0.0D, 0.0D);
            }

        }

    }
    
    
    //COUPLING PROPERTIES
    
    public float getOptimalDistance(ama cart)
    {
        return 1.5f;
    }
    
    public boolean canBeAdjusted(ama cart)
    {
        return canBeAdjusted;
    }
    
    //SPEED
    
    public double setCustomSpeed(double speed)
    {
        // Zero resets the top speed to the Forney default. Any other value, including a negative
        // one, is stored as given.
        if(speed != 0){
            locoMaxSpeed = speed;
            return speed;
        
        }
        else{
            locoMaxSpeed = SpeedHandler.FORNEY;
            return locoMaxSpeed;
        }
    }
    
    public double getCustomSpeed()
    {
        // The stored top speed is reported divided by speedDivider.
        return locoMaxSpeed / speedDivider;
    }
    
    //OVERHEATING
    
    public boolean canOverheat() {
        // Overheating is on only when the configured heating time is positive.
        return (HandleOverheating.FORNEY_HEATINGTIME > 0);
    }
    
    public int getOverheatTime() {
        return HandleOverheating.FORNEY_HEATINGTIME;
    }
    
    public int getExplosionRadius() {
        return HandleOverheating.SMALL_STEAM_EXPLOSION_RADIUS;
    }
    
    //FUEL CONSUMPTION
    
    public int getWaterConsumption()
    {
        return FuelHandler.FORNEY_WATER;
    }
    
     public int getFuelConsumption()
    {
        return FuelHandler.FORNEY_FUEL;
    }

}
