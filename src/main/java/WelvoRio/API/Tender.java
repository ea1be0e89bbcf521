package WelvoRio.API;

import WelvoRio.RollingStock.EntityRollingStock;

import unnamed.aan;
import unnamed.xd;

/** Base of the tenders: a freight inventory whose slot 0 fills the water tank from water buckets. */
public abstract class Tender extends EntityRollingStock
{
    public aan[] tenderItems;

    public Tender(xd world)
    {
        super(world);
    }

    public void checkInvent(aan slot0, Tender tender)
    {
        aan bucket = tender.fillTank(slot0);
        if (bucket != slot0)
        {
            tender.a(0, bucket);
        }
    }
}
