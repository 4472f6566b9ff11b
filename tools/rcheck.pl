#!/usr/bin/perl
# usage: rcheck.pl <hand-written R.java> <aapt's R.java>
# Fails if any id or styleable array of the hand-written R differs from what aapt assigned; counts
# the fields whose resources the app does not define (nothing may use them).
use strict; use warnings;
sub parse {
  my ($f) = @_; open my $in, '<', $f or die "$f: $!"; local $/; my $s = <$in>;
  my (%v, $type);
  while ($s =~ /\bclass\s+(\w+)\s*\{|\bint\s*(\[\])?\s+(\w+)\s*=\s*(\{[^}]*\}|[^;]+);/g) {
    if (defined $1) { $type = $1; next; }
    my ($arr, $n, $val) = ($2, $3, $4);
    $val =~ s/\s+//g; $val = lc $val;
    $v{"$type.$n"} = $val;
  }
  return \%v;
}
my ($mine, $aapt) = map { parse($_) } @ARGV;
my ($bad, $undefined) = (0, 0);
for my $k (sort keys %$mine) {
  next if $k =~ /^R\./;
  my $a = $aapt->{$k};
  if (!defined $a) { $undefined++; }
  elsif ($a ne $mine->{$k}) { print "R check: $k is $mine->{$k} in R.java, aapt assigned $a\n"; $bad++; }
}
print "R check: ", scalar(keys %$mine), " fields compared, $bad differ, $undefined not defined\n";
exit($bad ? 1 : 0);
