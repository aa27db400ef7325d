/* Stand-in for the billing native library libmegjb.so that BillingPlus.load loads for sdk_id 28:
 * it only has to load, so it holds one plain symbol. */
int megjb_standin(void)
{
	return 0;
}
